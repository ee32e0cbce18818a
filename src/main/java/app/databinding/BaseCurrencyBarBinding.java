package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ellevan.destiny.widget.CommonCurrencyBtn;

public abstract class BaseCurrencyBarBinding extends ViewDataBinding {
    @NonNull
    public final CommonCurrencyBtn currencyBtnOne;
    @NonNull
    public final CommonCurrencyBtn currencyBtnTwo;
    @NonNull
    public final CommonCurrencyBtn currencyBtnThree;
    @NonNull
    public final ImageView currencyIcon;

    public BaseCurrencyBarBinding(Object _bindingComponent, View _root, CommonCurrencyBtn currencyBtnOne, CommonCurrencyBtn currencyBtnTwo, CommonCurrencyBtn currencyBtnThree, ImageView currencyIcon) {
        super(_bindingComponent, _root, 0);
        this.currencyBtnOne = currencyBtnOne;
        this.currencyBtnTwo = currencyBtnTwo;
        this.currencyBtnThree = currencyBtnThree;
        this.currencyIcon = currencyIcon;
    }
}
