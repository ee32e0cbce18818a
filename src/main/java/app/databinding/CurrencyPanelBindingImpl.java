/*
 * Builds the currency-panel binding for a single root view. mapBindings fills a twelve-slot array
 * from the root and VIEW_IDS, and the private constructor casts slots into the
 * CurrencyPanelBinding fields. It then resets the root's tag, attaches the binding and calls
 * invalidateAll, which sets mDirtyFlags and asks for a rebind. executeBindings later clears the
 * flags without touching any view, and hasPendingBindings reports whether that has happened yet.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ellevan.baselibrary.widget.VCenterLineTextView;
import com.ellevan.baselibrary.widget.VTextView;
import com.ellevan.destiny.widget.CommonCurrencyBtn;

public final class CurrencyPanelBindingImpl extends CurrencyPanelBinding  {

    // view id -> index in the bindings array
    @Nullable
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        // Keys fill slots 1 to 11; slot 0 stays for the root, which the constructor casts to
        // FrameLayout.
        VIEW_IDS.put(2131296793, 1);
        VIEW_IDS.put(2131296378, 2);
        VIEW_IDS.put(2131296379, 3);
        VIEW_IDS.put(2131297032, 4);
        VIEW_IDS.put(2131296972, 5);
        VIEW_IDS.put(2131296645, 6);
        VIEW_IDS.put(2131296603, 7);
        VIEW_IDS.put(2131297018, 8);
        VIEW_IDS.put(2131297019, 9);
        VIEW_IDS.put(2131296982, 10);
        VIEW_IDS.put(2131296967, 11);
    }

    public CurrencyPanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, VIEW_IDS));
    }
    private CurrencyPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers don't follow argument order: slot 0, the root, is passed third and slot 1,
        // a RelativeLayout, fifth.
        super(bindingComponent, root,
            (CommonCurrencyBtn) bindings[2],
            (CommonCurrencyBtn) bindings[3],
            (FrameLayout) bindings[0]
            , (LinearLayout) bindings[6]
            , (RelativeLayout) bindings[1]
            , (VTextView) bindings[11]
            , (VTextView) bindings[5]
            , (VTextView) bindings[8]
            , (VCenterLineTextView) bindings[9]
            );

        this.frame.setTag(null);
        // After the root's plain tag is cleared, this links the root view to this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1L is enough, as hasPendingBindings treats any nonzero value as pending.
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
        // Returns true for every id without storing the value, as no variable fields exist.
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
