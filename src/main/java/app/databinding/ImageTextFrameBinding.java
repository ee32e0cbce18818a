/*
 * Base binding for an image-and-label frame that holds the icon ImageView and the label text view
 * as non-null fields filled in by a subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ellevan.baselibrary.widget.VTextView;

public abstract class ImageTextFrameBinding
        extends ViewDataBinding {
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final VTextView label;

    public ImageTextFrameBinding(Object _bindingComponent, View _root, ImageView ivIcon,
            VTextView label) {
        // Zero observed fields, so nothing here drives rebinds.
        super(_bindingComponent, _root, 0);
        this.ivIcon = ivIcon;
        this.label = label;
    }
}
