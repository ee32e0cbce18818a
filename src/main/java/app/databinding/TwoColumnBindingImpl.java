/*
 * Builds the two-column binding for a single root view. mapBindings fills a four-slot array whose
 * slot 0, the root, becomes flRoot, and the private constructor casts the other slots into the
 * remaining fields. invalidateAll then sets mDirtyFlags under synchronized(this) and requests a
 * pass. executeBindings only zeroes the flags again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ellevan.baselibrary.widget.VTextView;

public final class TwoColumnBindingImpl extends TwoColumnBinding  {

    // view id -> index in the bindings array
    @Nullable
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        // Keys fill slots 1 to 3 of the four-slot array; slot 0 is the root, which also becomes
        // flRoot.
        VIEW_IDS.put(2131296636, 1);
        VIEW_IDS.put(2131297003, 2);
        VIEW_IDS.put(2131297002, 3);
    }

    public TwoColumnBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }
    private TwoColumnBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // leftText takes slot 3 and rightText slot 2, the reverse of their argument order.
        super(bindingComponent, root,
            (LinearLayout) bindings[0]
            , (LinearLayout) bindings[1]
            , (VTextView) bindings[3]
            , (VTextView) bindings[2]
            );
        // flRoot is the root itself, so this clears the root's plain tag before setRootTag links
        // it to the binding.
        this.flRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
