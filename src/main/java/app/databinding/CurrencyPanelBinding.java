/*
 * Holds final, non-null references to two CommonCurrencyBtn buttons, a FrameLayout, the llUnlock
 * and rlContent layouts, three VTextView labels and a VCenterLineTextView, each taken once from
 * the constructor. Passing 0 to the base constructor means no observable fields are registered, so
 * no data change triggers a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ellevan.baselibrary.widget.VCenterLineTextView;
import com.ellevan.baselibrary.widget.VTextView;
import com.ellevan.destiny.widget.CommonCurrencyBtn;

public abstract class CurrencyPanelBinding extends ViewDataBinding {
  @NonNull
  public final CommonCurrencyBtn currencyLeft;

  @NonNull
  public final CommonCurrencyBtn currencyRight;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final LinearLayout llUnlock;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final VTextView tvBuy;

  @NonNull
  public final VTextView secondText;

  @NonNull
  public final VTextView thirdText;

  @NonNull
  public final VCenterLineTextView tvPurchaseOriginalPrice;

  /**
   * Each argument is stored as given. Several arguments share a type, so swapping two of them
   * compiles without error and leaves the wrong view in a field.
   */
  public CurrencyPanelBinding(Object _bindingComponent, View _root,
      CommonCurrencyBtn currencyLeft, CommonCurrencyBtn currencyRight, FrameLayout frame,
      LinearLayout llUnlock, RelativeLayout rlContent, VTextView tvBuy, VTextView secondText,
      VTextView thirdText, VCenterLineTextView tvPurchaseOriginalPrice) {
    super(_bindingComponent, _root, 0);
    this.currencyLeft = currencyLeft;
    this.currencyRight = currencyRight;
    this.frame = frame;
    this.llUnlock = llUnlock;
    this.rlContent = rlContent;
    this.tvBuy = tvBuy;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.tvPurchaseOriginalPrice = tvPurchaseOriginalPrice;
  }
}
