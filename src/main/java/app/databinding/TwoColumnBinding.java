/*
 * Holds final references to one layout's four views, two LinearLayouts and two VTextViews, so
 * callers reach them as fields. A subclass supplies them to the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ellevan.baselibrary.widget.VTextView;

public abstract class TwoColumnBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout flRoot;

    @NonNull
    public final LinearLayout llHolder;

    @NonNull
    public final VTextView leftText;

    @NonNull
    public final VTextView rightText;

    public TwoColumnBinding(Object _bindingComponent, View _root, LinearLayout flRoot, LinearLayout llHolder, VTextView leftText, VTextView rightText) {
        // Zero observed fields, so no data change triggers a rebind.
        super(_bindingComponent, _root, 0);
        this.flRoot = flRoot;
        this.llHolder = llHolder;
        this.leftText = leftText;
        this.rightText = rightText;
    }
}
