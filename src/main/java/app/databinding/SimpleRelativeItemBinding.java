/*
 * Binds a layout whose only mapped view is its RelativeLayout root, which also serves as
 * messageHolder. The constructor maps the root, clears its tag, ties the binding to it and marks
 * everything dirty, and the other methods keep only a dirty flag.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public final class SimpleRelativeItemBinding extends SimpleRelativeBinding {
  public long mDirtyFlags = -1;

  public SimpleRelativeItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings returns a one-slot array with the root at index 0, which is read inline since no
    // other slot exists.
    super(bindingComponent, root, (RelativeLayout) mapBindings(bindingComponent, root, 1, null, null)[0]);
    this.messageHolder.setTag(null);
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
