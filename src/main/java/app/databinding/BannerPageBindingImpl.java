/*
 * Concrete binding for the banner page. mapBindings fills a four-slot array from the root, the
 * private constructor casts each slot into the matching field, and invalidateAll schedules a
 * rebind. Because the layout declares no variables, executeBindings has nothing to write and just
 * resets dirtyFlags to zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ellevan.baselibrary.widget.pagestatelayout.PageStateLayout;
import com.ellevan.destiny.widget.banner2.BannerView;

public final class BannerPageBindingImpl extends BannerPageBinding {

    @Nullable
    public static final SparseIntArray viewIndexById;

    static {
        // Keys are view ids and values are slots: value 3 becomes container, 2 becomes pslState
        // and 1 becomes bannerView; slot 0 has no entry and is read as the swipe-refresh root.
        viewIndexById = new SparseIntArray();

        viewIndexById.put(2131296643, 3);
        viewIndexById.put(2131296771, 2);
        viewIndexById.put(2131297049, 1);
    }

    public long dirtyFlags = -1L;

    public BannerPageBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIndexById));
    }

    private BannerPageBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, (LinearLayout) bindings[3], (PageStateLayout) bindings[2],
                (SwipeRefreshLayout) bindings[0], (BannerView) bindings[1]);
        // Clears the tag that identified the root during mapping; setRootTag then stores this
        // binding on the root so it can be found from the view.
        swipeRefresh.setTag(null);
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
        return false;
    }
}
