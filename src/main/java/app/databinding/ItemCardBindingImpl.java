/*
 * Binds a five-slot layout to ChapterItemBinding. mapBindings fills the array from the root, and
 * the constructor hands two images and two text views to the parent, clears the root
 * LinearLayout's tag and requests the first rebind. No variables exist, so executeBindings just
 * marks the binding clean.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public final class ItemCardBindingImpl extends ChapterItemBinding {
  @Nullable
  public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

  static {
    VIEW_INDEXES.put(2131296971, 1);
    VIEW_INDEXES.put(2131296974, 2);
    VIEW_INDEXES.put(2131296581, 3);
    VIEW_INDEXES.put(2131296579, 4);
  }

  public long dirtyFlags = -1;

  public ItemCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEW_INDEXES));
  }

  private ItemCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the order 4, 3, 1, 2; swapping two slots of the same type would still
    // compile but would bind the wrong views.
    super(bindingComponent, root
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[3]
        , (com.ellevan.baselibrary.widget.VTextView) bindings[1]
        , (com.ellevan.baselibrary.widget.VTextView) bindings[2]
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
    // Accepts any id and value without storing either, and always reports true.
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
