/*
 * Concrete binding for a two-view layout, an icon and an amount, that maps both views from its
 * root array and tracks pending work in dirtyFlags. Construction marks it dirty and requests a
 * rebind, and executeBindings just clears the mask, as no data is bound.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class BtnCommonCurrencyBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivIcon;

  @NonNull
  public final com.ellevan.baselibrary.widget.VTextView tvAmount;

  /**
   * A value of -1 sets every bit, so the binding reports pending work even before invalidateAll
   * runs; the methods here touch it under this object's lock.
   */
  public long dirtyFlags = -1;

  public BtnCommonCurrencyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, null, null));
  }

  private BtnCommonCurrencyBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    super(bindingComponent, roots[0], 0);
    this.ivIcon = (android.widget.ImageView) bindings[0];
    this.tvAmount = (com.ellevan.baselibrary.widget.VTextView) bindings[1];
    // Clearing the lookup tags after mapping leaves each view's tag free again.
    this.ivIcon.setTag(null);
    this.tvAmount.setTag(null);
    setRootTag(roots);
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
