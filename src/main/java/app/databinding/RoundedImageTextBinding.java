package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ellevan.baselibrary.widget.VTextView;

public abstract class RoundedImageTextBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final ImageView image;

  @NonNull
  public final VTextView sub;

  @NonNull
  public final VTextView title;

  public RoundedImageTextBinding(Object _bindingComponent, View _root,
      RoundedImageView avatar, ImageView image, VTextView sub, VTextView title) {
    super(_bindingComponent, _root, 0);
    this.avatar = avatar;
    this.image = image;
    this.sub = sub;
    this.title = title;
  }
}
