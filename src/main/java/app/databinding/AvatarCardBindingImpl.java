/*
 * Concrete AvatarCardBinding. The constructor has mapBindings collect the layout's views into a
 * five-slot array, casts slots 1 to 4 into the parent's fields, then marks everything dirty and
 * asks for a rebind. The layout has no variables or observed fields, so executeBindings only
 * clears dirtyFlags. That flag, guarded by this object's lock, is the only state shared between
 * the methods.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public final class AvatarCardBindingImpl extends AvatarCardBinding {
  @Nullable
  public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

  static {
    // Each key is matched by mapBindings against view ids, and the value is the array slot the
    // matching view is stored in.
    VIEW_INDEXES.put(2131296577, 1);
    VIEW_INDEXES.put(2131296584, 2);
    VIEW_INDEXES.put(2131296588, 3);
    VIEW_INDEXES.put(2131297034, 4);
  }

  /**
   * Non-zero means a rebind is pending: 1 after invalidateAll, 0 after executeBindings.
   */
  public long dirtyFlags = -1;

  public AvatarCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEW_INDEXES));
  }

  private AvatarCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (com.ellevan.baselibrary.widget.VTextView) bindings[4]
        );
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
