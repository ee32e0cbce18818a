/*
 * A concrete binding with no variables: it looks up three child views by id and tracks only
 * whether a rebind is pending. dirtyFlags starts non-zero, invalidateAll sets it to 1 and requests
 * a rebind, and executeBindings resets it to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ellevan.destiny.R;

public final class WidgetImageTextMessageBinding extends ImageTextMessageBinding {
  /**
   * Maps each view id to its slot in the bindings array; slot 0 is left for the root view.
   */
  @Nullable
  public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

  static {
    VIEW_INDEXES.put(R.id.tv_content, 1);
    VIEW_INDEXES.put(R.id.time, 2);
    VIEW_INDEXES.put(R.id.image, 3);
  }

  public long dirtyFlags = -1;

  public WidgetImageTextMessageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root at 0 and the three mapped views at 1 to 3, which the private
    // constructor casts to their types.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_INDEXES));
  }

  private WidgetImageTextMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        );
    ((android.widget.LinearLayout) bindings[0]).setTag(null);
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
      // Nothing is bound into the views; clearing the flags under the lock only ends the pending
      // state.
      this.dirtyFlags = 0;
    }
  }
}
