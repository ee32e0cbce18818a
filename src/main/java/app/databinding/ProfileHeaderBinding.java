/*
 * Abstract ViewDataBinding exposing the views around clPurchase as final fields: a
 * ConstraintLayout, three ImageViews, and text views of three base-library types, including a
 * VCenterLineTextView.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.ellevan.baselibrary.widget.VCenterLineTextView;
import com.ellevan.baselibrary.widget.VDrawableTextView;
import com.ellevan.baselibrary.widget.VTextView;

public abstract class ProfileHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clPurchase;

  @NonNull
  public final ImageView ivActivityIcon;

  @NonNull
  public final ImageView ivGoodsIcon;

  @NonNull
  public final ImageView ivReward;

  @NonNull
  public final VDrawableTextView tdNumTicket;

  @NonNull
  public final VTextView tvDiscountRate;

  @NonNull
  public final VTextView tvNum;

  @NonNull
  public final VTextView tvPrice;

  @NonNull
  public final VCenterLineTextView tvNumOrigin;

  /**
   * Arguments follow the field order. The three ImageViews and three VTextViews share types, so a
   * swap such as tvNum with tvPrice compiles but shows the wrong text.
   */
  protected ProfileHeaderBinding(Object _bindingComponent, View _root,
      ConstraintLayout clPurchase,
      ImageView ivActivityIcon,
      ImageView ivGoodsIcon,
      ImageView ivReward,
      VDrawableTextView tdNumTicket,
      VTextView tvDiscountRate,
      VTextView tvNum,
      VTextView tvPrice,
      VCenterLineTextView tvNumOrigin) {
    // Passing 0 observed local fields means no data object change schedules a rebind here.
    super(_bindingComponent, _root, 0);
    this.clPurchase = clPurchase;
    this.ivActivityIcon = ivActivityIcon;
    this.ivGoodsIcon = ivGoodsIcon;
    this.ivReward = ivReward;
    this.tdNumTicket = tdNumTicket;
    this.tvDiscountRate = tvDiscountRate;
    this.tvNum = tvNum;
    this.tvPrice = tvPrice;
    this.tvNumOrigin = tvNumOrigin;
  }
}
