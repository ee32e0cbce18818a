/*
 * Exposes four views of one layout, two shapeable images, a plain image and a text view, as final
 * public fields that a subclass fills once through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.ellevan.baselibrary.widget.VTextView;

public abstract class AvatarCardBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView leftAvatarImage;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final ImageView ivFrame;

  @NonNull
  public final VTextView tvTitle;

  public AvatarCardBinding(Object _bindingComponent, View _root,
      ShapeableImageView leftAvatarImage, ShapeableImageView ivCover,
      ImageView ivFrame, VTextView tvTitle) {
    // Zero tells the base class there are no observable local fields to track for this layout.
    super(_bindingComponent, _root, 0);
    this.leftAvatarImage = leftAvatarImage;
    this.ivCover = ivCover;
    this.ivFrame = ivFrame;
    this.tvTitle = tvTitle;
  }
}
