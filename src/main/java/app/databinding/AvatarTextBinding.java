/*
 * Gives typed, final access to the avatar image and title text of one inflated layout; a subclass
 * looks the views up and passes them to the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ellevan.baselibrary.widget.VTextView;

public abstract class AvatarTextBinding
        extends ViewDataBinding {
    @NonNull
    public final RoundedImageView avatarImage;
    @NonNull
    public final VTextView titleText;

    public AvatarTextBinding(Object _bindingComponent, View _root,
            RoundedImageView avatarImage, VTextView titleText) {
        // The zero local-field count means no observables are watched by this binding.
        super(_bindingComponent, _root, 0);
        this.avatarImage = avatarImage;
        this.titleText = titleText;
    }
}
