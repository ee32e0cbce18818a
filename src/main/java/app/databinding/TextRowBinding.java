/*
 * Holds final references to a group container and its title label from one inflated layout, set by
 * a subclass constructor; the zero passed to the base class means no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ellevan.baselibrary.widget.VTextView;

public abstract class TextRowBinding
        extends ViewDataBinding {
    @NonNull
    public final LinearLayout group;
    @NonNull
    public final VTextView tvGroupTitle;

    public TextRowBinding(Object _bindingComponent, View _root, LinearLayout group,
            VTextView tvGroupTitle) {
        super(_bindingComponent, _root, 0);
        this.group = group;
        this.tvGroupTitle = tvGroupTitle;
    }
}
