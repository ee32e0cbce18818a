/*
 * Concrete pager binding that collects the frame container, the ViewPager2 and the page indicator
 * in a single mapBindings pass over three slots and hands them to the base binding. The binding
 * holds no variables, so its rebind cycle only moves a dirty flag between set and cleared.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class PagerIndicatorBinding extends BasePagerBinding {
    /**
     * Slot 1 is the ViewPager2 and slot 2 the indicator; slot 0 is the tagged container.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        
        sViewsWithIds.put(2131297072, 1);
        sViewsWithIds.put(2131296749, 2);
    }

    public PagerIndicatorBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    // Receives the views found by mapBindings, indexed as in sViewsWithIds.
    private PagerIndicatorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indicator is slot 2 but the second constructor argument, while the pager is slot 1
        // and passed last.
        super(bindingComponent, root
            , (android.widget.FrameLayout) bindings[0]
            , (com.ellevan.destiny.widget.PageIndicatorView) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]
            );
        this.container.setTag(null);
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
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
}
