/*
 * Abstract ViewDataBinding holding two ImageViews and five VTextViews as final fields, each stored
 * once by the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.ellevan.baselibrary.widget.VTextView;

public abstract class NewUserGiftBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDiamond;

  @NonNull
  public final ImageView ivKey;

  @NonNull
  public final VTextView tvCollect;

  @NonNull
  public final VTextView tvGemNum;

  @NonNull
  public final VTextView tvGems;

  @NonNull
  public final VTextView tvKeyNum;

  @NonNull
  public final VTextView tvKeys;

  /**
   * Five VTextView parameters sit side by side, so a subclass must keep this exact order; swapping
   * tvGemNum and tvKeyNum would compile and show each count in the other's place.
   */
  protected NewUserGiftBinding(Object _bindingComponent, View _root,
      ImageView ivDiamond,
      ImageView ivKey,
      VTextView tvCollect,
      VTextView tvGemNum,
      VTextView tvGems,
      VTextView tvKeyNum,
      VTextView tvKeys) {
    super(_bindingComponent, _root, 0);
    this.ivDiamond = ivDiamond;
    this.ivKey = ivKey;
    this.tvCollect = tvCollect;
    this.tvGemNum = tvGemNum;
    this.tvGems = tvGems;
    this.tvKeyNum = tvKeyNum;
    this.tvKeys = tvKeys;
  }
}
