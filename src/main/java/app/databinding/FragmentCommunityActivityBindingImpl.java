/*
 * Binds a layout whose root view is itself a PageStateLayout holding a SwipeRefreshLayout and a
 * RecyclerView; it has no variables. mapBindings puts the root in slot 0 and the two views with
 * ids in slots 1 and 2. The private constructor passes them to the superclass and marks everything
 * dirty. invalidateAll, hasPendingBindings and executeBindings share the one dirty flag under the
 * instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ellevan.baselibrary.widget.pagestatelayout.PageStateLayout;

public final class FragmentCommunityActivityBindingImpl extends FragmentCommunityActivityBinding {
    @Nullable
    public static final SparseIntArray viewIndexById = new SparseIntArray();

    static {
        // The first id fills slot 1, cast to SwipeRefreshLayout below, and the second fills slot
        // 2, cast to RecyclerView.
        viewIndexById.put(2131296874, 1);
        viewIndexById.put(2131296803, 2);
    }

    public long dirtyFlags = -1L;

    public FragmentCommunityActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Length 3: root plus two mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIndexById));
    }

    private FragmentCommunityActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, (PageStateLayout) bindings[0], (RecyclerView) bindings[2],
                (SwipeRefreshLayout) bindings[1]);
        // The root is the bound pslState field, so its tag is cleared through that field rather
        // than through a cast of bindings[0].
        pslState.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // The dirty flag is set before the rebind request, so hasPendingBindings reports true
        // until executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so any id is accepted and nothing is stored.
        return true;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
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
        // No observable fields are registered, so no change ever triggers a rebind.
        return false;
    }
}
