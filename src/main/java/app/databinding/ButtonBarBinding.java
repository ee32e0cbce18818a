/*
 * Holds final references to a left, center and right button of one inflated layout; the subclass
 * that finds the views passes them in, and the zero given to the base class means no observable
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonBarBinding
        extends ViewDataBinding {
    @NonNull
    public final Button leftButton;
    @NonNull
    public final Button centerButton;
    @NonNull
    public final Button rightButton;

    public ButtonBarBinding(Object _bindingComponent, View _root, Button leftButton,
            Button centerButton, Button rightButton) {
        super(_bindingComponent, _root, 0);
        this.leftButton = leftButton;
        this.centerButton = centerButton;
        this.rightButton = rightButton;
    }
}
