/*
 * Builds the input-bar binding for a single root view. mapBindings fills a five-slot array, and
 * the private constructor casts slots 1 to 4 into the InputBarBinding fields. It then clears the
 * root's tag, links the root to the binding and marks it dirty. mDirtyFlags, guarded by
 * synchronized(this), drives hasPendingBindings until executeBindings zeroes it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ellevan.baselibrary.widget.VTextView;
import com.ellevan.destiny.widget.VEditText;

public final class InputBarBindingImpl extends InputBarBinding  {

    // view id -> index in the bindings array
    @Nullable
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        // Keys fill slots 1 to 4 of the five-slot array; slot 0 is the root RelativeLayout.
        VIEW_IDS.put(2131296793, 1);
        VIEW_IDS.put(2131297025, 2);
        VIEW_IDS.put(2131296495, 3);
        VIEW_IDS.put(2131297006, 4);
    }

    public InputBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }
    private InputBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The edit text comes from slot 3 and rlContent from slot 1, so slot order and argument
        // order differ.
        super(bindingComponent, root,
            (VEditText) bindings[3]
            , (RelativeLayout) bindings[1]
            , (VTextView) bindings[4]
            , (VTextView) bindings[2]
            );
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Also runs from the constructor, so a new binding always starts with a rebind
                // pending.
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
