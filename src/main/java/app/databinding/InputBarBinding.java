/*
 * Holds final references to an input bar's views: a VEditText, a RelativeLayout and two
 * VTextViews, which a subclass passes to the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ellevan.baselibrary.widget.VTextView;
import com.ellevan.destiny.widget.VEditText;

public abstract class InputBarBinding extends ViewDataBinding {

    @NonNull
    public final VEditText etInput;

    @NonNull
    public final RelativeLayout rlContent;

    @NonNull
    public final VTextView tvNum;

    @NonNull
    public final VTextView tvSend;

    public InputBarBinding(Object _bindingComponent, View _root, VEditText etInput, RelativeLayout rlContent, VTextView tvNum, VTextView tvSend) {
        // Passes zero observed fields, since this binding tracks no observable data.
        super(_bindingComponent, _root, 0);
        this.etInput = etInput;
        this.rlContent = rlContent;
        this.tvNum = tvNum;
        this.tvSend = tvSend;
    }
}
