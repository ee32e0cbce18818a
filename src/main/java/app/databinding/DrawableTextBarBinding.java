/*
 * Holds final references to seven views of a bar layout: an icon, a container, a text view with a
 * drawable, and title, subtitle, count and action labels. A subclass locates them and passes them
 * to the constructor in that order, which assigns each to its field unchanged.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ellevan.baselibrary.widget.VDrawableTextView;
import com.ellevan.baselibrary.widget.VTextView;

public abstract class DrawableTextBarBinding
        extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final VDrawableTextView drawableText;
    @NonNull
    public final VTextView titleText;
    @NonNull
    public final VTextView subtitleText;
    @NonNull
    public final VTextView countText;
    @NonNull
    public final VTextView actionText;

    public DrawableTextBarBinding(Object _bindingComponent, View _root, ImageView icon,
            LinearLayout container, VDrawableTextView drawableText, VTextView titleText,
            VTextView subtitleText, VTextView countText, VTextView actionText) {
        // Zero local fields, so this binding never watches observables.
        super(_bindingComponent, _root, 0);
        this.icon = icon;
        this.container = container;
        this.drawableText = drawableText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.actionText = actionText;
    }
}
