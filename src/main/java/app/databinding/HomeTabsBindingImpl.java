/*
 * Concrete HomeTabsBinding built from a six-slot view array returned by mapBindings. Slot 0, the
 * root, is itself the page state layout, so pslState is the same view that is handed in as root.
 * With no variables or observed fields, binding only resets dirtyFlags under this object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public final class HomeTabsBindingImpl extends HomeTabsBinding {
  @Nullable
  public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

  static {
    // Keys are view ids looked up by mapBindings, and the values are slots 1 to 5, which leaves
    // slot 0 to the root.
    VIEW_INDEXES.put(2131296874, 1);
    VIEW_INDEXES.put(2131296346, 2);
    VIEW_INDEXES.put(2131297049, 3);
    VIEW_INDEXES.put(2131296896, 4);
    VIEW_INDEXES.put(2131297062, 5);
  }

  public long dirtyFlags = -1;

  public HomeTabsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, VIEW_INDEXES));
  }

  private HomeTabsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in parameter order, not slot order: 2, 0, 1, 4, 3, 5.
    super(bindingComponent, root
        , (com.google.android.material.appbar.AppBarLayout) bindings[2]
        , (com.ellevan.baselibrary.widget.pagestatelayout.PageStateLayout) bindings[0]
        , (com.ellevan.destiny.widget.VpSwipRefreshLayout) bindings[1]
        , (com.google.android.material.tabs.TabLayout) bindings[4]
        , (com.ellevan.destiny.widget.banner2.BannerView) bindings[3]
        , (androidx.viewpager2.widget.ViewPager2) bindings[5]
        );
    // Clears the root's tag once mapBindings has located it; setRootTag then stores the binding on
    // the root.
    this.pslState.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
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
      this.dirtyFlags = 0;
    }
  }
}
