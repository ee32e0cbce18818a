/*
 * Builds the seek-bar panel binding for a single root view. mapBindings fills an eight-slot array,
 * and the private constructor casts seven slots into the SeekBarPanelBinding fields before
 * clearing the root's tag, linking the root and calling invalidateAll. mDirtyFlags, guarded by
 * synchronized(this), moves from 1 after construction to 0 after executeBindings.
 * hasPendingBindings reports that change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ellevan.baselibrary.widget.VTextView;
import com.ellevan.destiny.widget.CustomSeekBar;

public final class SeekBarPanelBindingImpl extends SeekBarPanelBinding  {

    // view id -> index in the bindings array
    @Nullable
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        // Seven keys fill slots 1 to 7 of the eight-slot array; slot 0 is the root LinearLayout.
        VIEW_IDS.put(2131296816, 1);
        VIEW_IDS.put(2131296962, 2);
        VIEW_IDS.put(2131296963, 3);
        VIEW_IDS.put(2131296964, 4);
        VIEW_IDS.put(2131296961, 5);
        VIEW_IDS.put(2131297013, 6);
        VIEW_IDS.put(2131297031, 7);
    }

    public SeekBarPanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, VIEW_IDS));
    }
    private SeekBarPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // currentTime comes from slot 5 while titleText, subtitleText and valueText take slots 2
        // to 4, so each cast must match its slot, not the argument order.
        super(bindingComponent, root,
            (CustomSeekBar) bindings[1]
            , (VTextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (VTextView) bindings[6]
            , (VTextView) bindings[7]
            );
        ((LinearLayout) bindings[0]).setTag(null);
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
        // Resetting to zero under the lock makes hasPendingBindings return false until
        // invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
