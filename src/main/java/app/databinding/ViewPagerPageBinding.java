/*
 * Binds a layout with no variables whose root is a PageStateLayout, with a SwipeRefreshLayout and
 * a RecyclerViewAtViewPager2 found by id. The public constructor maps three slots once, and the
 * private one passes all three up, clears the root's layout tag and attaches the binding. The
 * remaining methods only set, clear and test a dirty flag; this class never writes anything to the
 * views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ellevan.baselibrary.widget.pagestatelayout.PageStateLayout;
import com.ellevan.destiny.R;
import com.ellevan.destiny.widget.RecyclerViewAtViewPager2;

public final class ViewPagerPageBinding extends PageStateSwipeRecyclerBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only refresh_layout and recycler have ids here; the PageStateLayout root fills slot 0 of the
    // three-slot array.
    sViewsWithIds.put(R.id.refresh_layout, 1);
    sViewsWithIds.put(R.id.recycler, 2);
  }

  public long mDirtyFlags = -1;

  public ViewPagerPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  // Receives the views mapped once by the public constructor.
  private ViewPagerPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The root itself is the PageStateLayout, while the refresh layout comes from slot 1 and the
    // RecyclerViewAtViewPager2 from slot 2.
    super(bindingComponent, root, (PageStateLayout) bindings[0], (RecyclerViewAtViewPager2) bindings[2], (SwipeRefreshLayout) bindings[1]);
    this.pslState.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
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
    return true;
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
}
