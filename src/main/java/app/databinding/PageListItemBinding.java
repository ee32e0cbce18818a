/*
 * Binds a layout with no variables and a LinearLayout root to three views found by id. The public
 * constructor maps them once. The private constructor passes them up, clears the root's layout
 * tag, attaches the binding and calls invalidateAll. The dirty flag starts at -1, becomes 1 there
 * and drops to 0 when executeBindings runs; that flag is all hasPendingBindings checks.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ellevan.baselibrary.widget.pagestatelayout.PageStateLayout;
import com.ellevan.destiny.R;

public final class PageListItemBinding extends PageListBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // page_state, refresh_layout and recycler_view take slots 1 to 3, so the four-slot array also
    // holds the LinearLayout root in slot 0.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.page_state, 1);
    sViewsWithIds.put(R.id.refresh_layout, 2);
    sViewsWithIds.put(R.id.recycler_view, 3);
  }

  public long mDirtyFlags = -1;

  public PageListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  // Receives the views mapped once by the public constructor.
  private PageListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The RecyclerView comes from slot 3 and the refresh layout from slot 2, following the parent
    // constructor's order rather than the slot order.
    super(bindingComponent, root, (PageStateLayout) bindings[1], (RecyclerView) bindings[3], (SwipeRefreshLayout) bindings[2]);
    ((LinearLayout) bindings[0]).setTag(null);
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
