package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ellevan.baselibrary.widget.VTextView;

public abstract class TextRowBinding
        extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final VTextView label;

    public TextRowBinding(Object _bindingComponent, View _root, LinearLayout container,
            VTextView label) {
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.label = label;
    }
}
