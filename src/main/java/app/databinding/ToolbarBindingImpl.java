/*
 * Binds a seven-slot layout to ToolbarBinding, with the FrameLayout at slot 0 serving as both the
 * root and flRoot. mapBindings fills slots 1 to 6 by view id. The constructor casts each slot into
 * the parent's fields, clears flRoot's tag, stores the binding on the root and queues the first
 * rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public final class ToolbarBindingImpl extends ToolbarBinding {
  @Nullable
  public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

  static {
    // Values run 1 to 6, one per view id, which fits the seven-slot array with the root at slot 0.
    VIEW_INDEXES.put(2131296409, 1);
    VIEW_INDEXES.put(2131296996, 2);
    VIEW_INDEXES.put(2131296583, 3);
    VIEW_INDEXES.put(2131296912, 4);
    VIEW_INDEXES.put(2131296913, 5);
    VIEW_INDEXES.put(2131297012, 6);
  }

  /**
   * Begins at -1, becomes 1 in the constructor's invalidateAll and returns to 0 after
   * executeBindings.
   */
  public long dirtyFlags = -1;

  public ToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, VIEW_INDEXES));
  }

  private ToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 2 and 6 are both text views, so the order here decides which becomes subtitleText and
    // which becomes titleText.
    super(bindingComponent, root
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.FrameLayout) bindings[0]
        , (android.widget.ImageView) bindings[3]
        , (com.ellevan.baselibrary.widget.VDrawableTextView) bindings[4]
        , (com.ellevan.baselibrary.widget.VDrawableTextView) bindings[5]
        , (com.ellevan.baselibrary.widget.VTextView) bindings[2]
        , (com.ellevan.baselibrary.widget.VTextView) bindings[6]
        );
    this.flRoot.setTag(null);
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
