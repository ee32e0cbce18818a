/*
 * Holds final references to a rounded avatar image and two VTextView labels, title and subtitle,
 * each set once from the constructor, and tells the binding base that it observes no fields (count
 * 0).
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ellevan.baselibrary.widget.VTextView;

public abstract class AvatarBannerBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final VTextView titleText;

  @NonNull
  public final VTextView subtitleText;

  public AvatarBannerBinding(Object _bindingComponent, View _root,
      RoundedImageView avatar, VTextView titleText, VTextView subtitleText) {
    super(_bindingComponent, _root, 0);
    this.avatar = avatar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
