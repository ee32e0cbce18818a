/*
 * Holds final references to one layout's four views, a rounded cover image, a RecyclerView and two
 * VTextViews, so callers use fields instead of view lookups. A subclass finds the views and hands
 * them to the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ellevan.baselibrary.widget.VTextView;

public abstract class AvatarRecyclerBinding extends ViewDataBinding {

    @NonNull
    public final RoundedImageView ivBookCover;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final VTextView title;

    @NonNull
    public final VTextView subtitle;

    public AvatarRecyclerBinding(Object _bindingComponent, View _root, RoundedImageView ivBookCover, RecyclerView list, VTextView title, VTextView subtitle) {
        // Zero observed fields, so no change listeners are registered on data.
        super(_bindingComponent, _root, 0);
        this.ivBookCover = ivBookCover;
        this.list = list;
        this.title = title;
        this.subtitle = subtitle;
    }
}
