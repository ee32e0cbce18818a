/*
 * Binds a six-slot layout to SearchBarBinding, with a FrameLayout at slot 0 as the root.
 * mapBindings fills slots 1 to 5 by view id. The constructor passes five slots to the parent,
 * clears the root's tag, stores the binding on the root and queues the first rebind. After that
 * only dirtyFlags changes, because executeBindings has no expressions to run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public final class SearchBarBindingImpl extends SearchBarBinding {
  @Nullable
  public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

  static {
    // Each key maps a view id to one of slots 1 to 5; if no view in the layout has that id, the
    // slot stays null.
    VIEW_INDEXES.put(2131296409, 1);
    VIEW_INDEXES.put(2131296796, 2);
    VIEW_INDEXES.put(2131296585, 3);
    VIEW_INDEXES.put(2131296496, 4);
    VIEW_INDEXES.put(2131296977, 5);
  }

  public long dirtyFlags = -1;

  public SearchBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, VIEW_INDEXES));
  }

  private SearchBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order is slots 1, 4, 0, 3, 5.
    super(bindingComponent, root
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.EditText) bindings[4]
        , (android.widget.FrameLayout) bindings[0]
        , (android.widget.ImageView) bindings[3]
        , (com.ellevan.baselibrary.widget.VTextView) bindings[5]
        );
        android.widget.RelativeLayout unused= (android.widget.RelativeLayout) bindings[2];
    this.flRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    // The lock keeps this write consistent with hasPendingBindings and executeBindings running on
    // other threads.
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
