/*
 * Declares an abstract binding that keeps direct references to the views of a comment row: a
 * rounded avatar image, a badge image and four text views. Concrete subclasses locate the views
 * and hand them to the constructor. Callers then read these final fields instead of searching the
 * view tree.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ellevan.baselibrary.widget.VTextView;

public abstract class HolderNovelCommentBinding extends ViewDataBinding {

    @NonNull
    public final RoundedImageView avatar;

    @NonNull
    public final ImageView badge;

    @NonNull
    public final VTextView nameText;

    @NonNull
    public final VTextView levelText;

    @NonNull
    public final VTextView followText;

    @NonNull
    public final VTextView bioText;

    /**
     * The views are only stored here, and the 0 again means there are no observed fields.
     */
    public HolderNovelCommentBinding(Object _bindingComponent, View _root, RoundedImageView avatar, ImageView badge, VTextView nameText, VTextView levelText, VTextView followText, VTextView bioText) {
        super(_bindingComponent, _root, 0);
        this.avatar = avatar;
        this.badge = badge;
        this.nameText = nameText;
        this.levelText = levelText;
        this.followText = followText;
        this.bioText = bioText;
    }
}
