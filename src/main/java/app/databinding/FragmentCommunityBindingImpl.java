/*
 * Builds a FragmentCommunityBinding from an inflated LinearLayout root, finding the tab layout and
 * pager by id. mapBindings fills an array of three views, and the private constructor casts slots
 * 1 and 2 into the superclass fields. The root's tag is cleared and the binding attaches itself to
 * the root. The lone dirty flag starts at -1, is reset to 1 at construction, and is cleared by
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ellevan.destiny.widget.VTabLayout;

public final class FragmentCommunityBindingImpl extends FragmentCommunityBinding {
    @Nullable
    public static final SparseIntArray viewIndexById = new SparseIntArray();

    static {
        // These ids map to slot 1, the VTabLayout, and slot 2, the ViewPager2.
        viewIndexById.put(2131296896, 1);
        viewIndexById.put(2131297070, 2);
    }

    public long dirtyFlags = -1L;

    public FragmentCommunityBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 3 slots: index 0 for the root, then the two mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIndexById));
    }

    private FragmentCommunityBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, (VTabLayout) bindings[1], (ViewPager2) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every id, as there are no layout variables to assign.
        return true;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                // Any nonzero value, including the initial -1, counts as pending.
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
