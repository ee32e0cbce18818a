/*
 * Concrete currency bar binding: it walks the inflated view tree once with mapBindings, casts the
 * views it finds into the base class fields, and then tracks a dirty flag. executeBindings has no
 * expressions to evaluate and only clears that flag, so hasPendingBindings reports true from
 * construction until the first executeBindings.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class CurrencyBarBinding extends BaseCurrencyBarBinding {
    /**
     * Maps each view ID to its slot in the bindings array; slot 0 is left for the root layout,
     * which mapBindings finds by its binding tag rather than by ID.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        
        sViewsWithIds.put(2131296589, 1);
        sViewsWithIds.put(2131296429, 2);
        sViewsWithIds.put(2131296430, 3);
        sViewsWithIds.put(2131296431, 4);
    }

    public CurrencyBarBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates five slots: the root plus the four ID-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    // Receives the views found by mapBindings, indexed as in sViewsWithIds.
    private CurrencyBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.ellevan.destiny.widget.CommonCurrencyBtn) bindings[2]
            , (com.ellevan.destiny.widget.CommonCurrencyBtn) bindings[3]
            , (com.ellevan.destiny.widget.CommonCurrencyBtn) bindings[4]
            , (android.widget.ImageView) bindings[1]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // A non-zero flag makes hasPendingBindings report true until the scheduled rebind
                // runs executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 1, and
     * executeBindings clears it to 0.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
