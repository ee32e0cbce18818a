package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ellevan.baselibrary.widget.VCenterLineTextView2;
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
  public final LinearLayout linear;

  @NonNull
  public final RelativeLayout relative;

  @NonNull
  public final VTextView firstText;

  @NonNull
  public final VTextView secondText;

  @NonNull
  public final VTextView thirdText;

  @NonNull
  public final VCenterLineTextView2 centerLineText;

  public CurrencyPanelBinding(Object _bindingComponent, View _root,
      CommonCurrencyBtn currencyLeft, CommonCurrencyBtn currencyRight, FrameLayout frame,
      LinearLayout linear, RelativeLayout relative, VTextView firstText, VTextView secondText,
      VTextView thirdText, VCenterLineTextView2 centerLineText) {
    super(_bindingComponent, _root, 0);
    this.currencyLeft = currencyLeft;
    this.currencyRight = currencyRight;
    this.frame = frame;
    this.linear = linear;
    this.relative = relative;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.centerLineText = centerLineText;
  }
}
