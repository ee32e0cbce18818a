/*
 * Binds a relative layout with two icons and five text views onto the parent's seven view fields.
 * mapBindings fills eight slots: the root comes from its binding tag in slot 0 and the seven ids
 * fill slots 1 to 7, and the private constructor passes slots 1 through 7 in index order. The
 * overridden methods are final and share dirtyFlags under the instance lock; executeBindings only
 * clears it, so no view is written here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ellevan.destiny.R;

public final class RelativeImageTextBinding extends NewUserGiftBinding {
  @Nullable
  public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

  static {
    // Slot numbers follow the parent constructor's argument order exactly, so inserting an id
    // means shifting every later index and the array size of 8.
    VIEW_INDEXES.put(R.id.iv_diamond, 1);
    VIEW_INDEXES.put(R.id.iv_key, 2);
    VIEW_INDEXES.put(R.id.tv_collect, 3);
    VIEW_INDEXES.put(R.id.tv_gem_num, 4);
    VIEW_INDEXES.put(R.id.tv_gems, 5);
    VIEW_INDEXES.put(R.id.tv_key_num, 6);
    VIEW_INDEXES.put(R.id.tv_keys, 7);
  }

  /**
   * The int literal -1 widens to -1L, so the starting value matches the other bindings.
   */
  public long dirtyFlags = -1;

  public RelativeImageTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, VIEW_INDEXES));
  }

  private RelativeImageTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (com.ellevan.baselibrary.widget.VTextView) bindings[3]
        , (com.ellevan.baselibrary.widget.VTextView) bindings[4]
        , (com.ellevan.baselibrary.widget.VTextView) bindings[5]
        , (com.ellevan.baselibrary.widget.VTextView) bindings[6]
        , (com.ellevan.baselibrary.widget.VTextView) bindings[7]
        );
    ((android.widget.RelativeLayout) bindings[0]).setTag(null);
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
