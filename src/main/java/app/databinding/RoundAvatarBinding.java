/*
 * Holds final references to a rounded avatar image and five VTextView fields, each set once from
 * the constructor, and registers no observable fields with the binding base. AvatarInfoBinding
 * fills these fields from mapped slots, so check its constructor for which view each field holds.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ellevan.baselibrary.widget.VTextView;

public abstract class RoundAvatarBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final VTextView nameText;

  @NonNull
  public final VTextView subtitleText;

  @NonNull
  public final VTextView priceText;

  @NonNull
  public final VTextView tagText;

  @NonNull
  public final VTextView countText;

  public RoundAvatarBinding(Object _bindingComponent, View _root,
      RoundedImageView avatar, VTextView nameText, VTextView subtitleText, VTextView priceText,
      VTextView tagText, VTextView countText) {
    super(_bindingComponent, _root, 0);
    this.avatar = avatar;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.tagText = tagText;
    this.countText = countText;
  }
}
