/*
 * Abstract data binding for a currency bar layout: it holds final references to three currency
 * buttons and an icon, which a concrete subclass finds in the inflated view tree and passes up
 * through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ellevan.destiny.widget.CommonCurrencyBtn;

public abstract class BaseCurrencyBarBinding extends ViewDataBinding {
    @NonNull
    public final CommonCurrencyBtn commonBtnGem;
    @NonNull
    public final CommonCurrencyBtn commonBtnKey;
    @NonNull
    public final CommonCurrencyBtn commonBtnTicket;
    @NonNull
    public final ImageView currencyIcon;

    public BaseCurrencyBarBinding(Object _bindingComponent, View _root, CommonCurrencyBtn commonBtnGem, CommonCurrencyBtn commonBtnKey, CommonCurrencyBtn commonBtnTicket, ImageView currencyIcon) {
        // The third argument is zero because this binding observes no local fields.
        super(_bindingComponent, _root, 0);
        this.commonBtnGem = commonBtnGem;
        this.commonBtnKey = commonBtnKey;
        this.commonBtnTicket = commonBtnTicket;
        this.currencyIcon = currencyIcon;
    }
}
