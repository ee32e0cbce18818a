/*
 * Binds a four-slot layout rooted at a ConstraintLayout to TabPagerBinding, passing a tab layout
 * and a ViewPager2 to the parent. mapBindings locates slots 1 to 3 by view id. The constructor
 * then clears the root's tag, stores the binding on the root and queues a rebind. executeBindings
 * only marks the binding clean.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public final class TabPagerBindingImpl extends TabPagerBinding {
  @Nullable
  public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

  static {
    VIEW_INDEXES.put(2131296310, 1);
    VIEW_INDEXES.put(2131296896, 2);
    VIEW_INDEXES.put(2131297073, 3);
  }

  public long dirtyFlags = -1;

  public TabPagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four is the array size: the root at slot 0 plus the three ids in VIEW_INDEXES.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_INDEXES));
  }

  private TabPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (com.ellevan.destiny.widget.VTabLayout) bindings[2]
        , (androidx.viewpager2.widget.ViewPager2) bindings[3]
        );
        android.view.View unused= (android.view.View) bindings[1];
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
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
    // True while dirtyFlags is non-zero, for example 1 right after construction.
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    // Ignores both arguments and returns true for any id.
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
