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
  public final ShapeableImageView rightAvatarImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final VTextView nameText;

  public AvatarCardBinding(Object _bindingComponent, View _root,
      ShapeableImageView leftAvatarImage, ShapeableImageView rightAvatarImage,
      ImageView badgeImage, VTextView nameText) {
    super(_bindingComponent, _root, 0);
    this.leftAvatarImage = leftAvatarImage;
    this.rightAvatarImage = rightAvatarImage;
    this.badgeImage = badgeImage;
    this.nameText = nameText;
  }
}
