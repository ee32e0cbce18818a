/*
 * Builds the home binding for a single root view. mapBindings collects ten views, with the root in
 * slot 0, and the private constructor casts them into the inherited fields. mDirtyFlags, guarded
 * by synchronized(this), carries the only state: invalidateAll sets it, executeBindings clears it
 * and hasPendingBindings reads it. With no variables or observed fields, a pass only resets the
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ellevan.baselibrary.widget.VTextView;
import com.ellevan.baselibrary.widget.pagestatelayout.PageStateLayout;
import com.ellevan.destiny.ui.widget.HeaderCurrencyView;
import com.ellevan.destiny.widget.banner2.BannerView;

public final class HomeBindingImpl extends HomeHeaderBinding  {

    // view id -> index in the bindings array
    @Nullable
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        // Nine keys fill slots 1 to 9 of the ten-slot array; slot 0 is the root LinearLayout.
        VIEW_IDS.put(2131296445, 1);
        VIEW_IDS.put(2131296574, 2);
        VIEW_IDS.put(2131296874, 3);
        VIEW_IDS.put(2131297049, 4);
        VIEW_IDS.put(2131296771, 5);
        VIEW_IDS.put(2131296987, 6);
        VIEW_IDS.put(2131296523, 7);
        VIEW_IDS.put(2131296993, 8);
        VIEW_IDS.put(2131296524, 9);
    }

    public HomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, VIEW_IDS));
    }
    private HomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two GridLayouts come from slots 7 and 9 and the two VTextViews from 6 and 8. A slot
        // holding another view type fails here with ClassCastException.
        super(bindingComponent, root,
            (HeaderCurrencyView) bindings[1]
            , (GridLayout) bindings[7]
            , (GridLayout) bindings[9]
            , (ImageView) bindings[2]
            , (PageStateLayout) bindings[5]
            , (SwipeRefreshLayout) bindings[3]
            , (VTextView) bindings[6]
            , (VTextView) bindings[8]
            , (BannerView) bindings[4]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, so the scheduled pass sees a complete binding.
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
            // Reads under the same lock as the writers, so each thread sees a consistent flag
            // value.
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
        // Nothing is observed, so no field change ever marks this binding dirty.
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
