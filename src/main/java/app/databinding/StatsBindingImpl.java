/*
 * Binds a layout with several roots to StatsBinding. No id table is given to mapBindings, so all
 * three slots are filled from tagged views, and afterwards every one of those views has its tag
 * cleared.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public final class StatsBindingImpl extends StatsBinding {
  public long dirtyFlags = -1;

  public StatsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
    // The null last argument means no view is matched by id.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, null, null));
  }

  private StatsBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    // Slot 2 is the image, slot 1 the label and slot 0 the value.
    super(bindingComponent, roots[0]
        , (android.widget.ImageView) bindings[2]
        , (com.ellevan.baselibrary.widget.VTextView) bindings[1]
        , (com.ellevan.baselibrary.widget.VTextView) bindings[0]
        );
    this.iconImage.setTag(null);
    this.valueText.setTag(null);
    this.labelText.setTag(null);
    // Stores the binding on each root view.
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
    // Resets the flag to zero; nothing else is bound.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
