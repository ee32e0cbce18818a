/*
 * Holds final references to three views of one item layout, an ImageView and two VTextViews, which
 * a subclass supplies through the constructor; the zero passed to ViewDataBinding means no
 * observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ellevan.baselibrary.widget.VTextView;

public abstract class ItemCardBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;

    @NonNull
    public final VTextView redDot;

    @NonNull
    public final VTextView title;

    public ItemCardBinding(Object _bindingComponent, View _root, ImageView icon, VTextView redDot, VTextView title) {
        super(_bindingComponent, _root, 0);
        this.icon = icon;
        this.redDot = redDot;
        this.title = title;
    }
}
