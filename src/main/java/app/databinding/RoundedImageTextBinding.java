/*
 * Abstract holder for a rounded avatar image, a state icon and two text views, stored once in
 * final fields by the constructor.
 */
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
  public final ImageView ivState;

  @NonNull
  public final VTextView subtitle;

  @NonNull
  public final VTextView tvTime;

  /**
   * Arguments come in the order avatar, state icon, subtitle, time; a subclass must cast its
   * mapped views in that sequence.
   */
  public RoundedImageTextBinding(Object _bindingComponent, View _root,
      RoundedImageView avatar, ImageView ivState, VTextView subtitle, VTextView tvTime) {
    super(_bindingComponent, _root, 0);
    this.avatar = avatar;
    this.ivState = ivState;
    this.subtitle = subtitle;
    this.tvTime = tvTime;
  }
}
