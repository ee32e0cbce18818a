/*
 * Binds a layout with several root views and no variables. mapBindings walks the roots array into
 * two slots with no id map, so both views are found only by their layout tags. The first root
 * becomes the binding's root, setRootTag ties every root back to this binding, and the remaining
 * methods keep only a dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ellevan.baselibrary.widget.VTextView;
import com.ellevan.destiny.widget.RecyclerViewAtViewPager2;

public final class PagerTextItemBinding extends PagerRecyclerTextBinding {
  public long mDirtyFlags = -1;

  public PagerTextItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, null, null));
  }

  // Receives the views mapped once by the public constructor.
  private PagerTextItemBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    // roots must hold at least one view. Slot 0 is the VTextView and slot 1 the
    // RecyclerViewAtViewPager2, and they are passed in the reverse order.
    super(bindingComponent, roots[0], (RecyclerViewAtViewPager2) bindings[1], (VTextView) bindings[0]);
    this.rvList.setTag(null);
    this.tvCategory.setTag(null);
    setRootTag(roots);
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
