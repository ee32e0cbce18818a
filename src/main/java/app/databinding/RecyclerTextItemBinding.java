/*
 * Binds a layout with no variables and a LinearLayout root, a VTextView and a RecyclerView. The
 * public constructor maps three slots once, and the private one passes the two views found by id
 * up and clears the root's layout tag. invalidateAll, executeBindings and hasPendingBindings then
 * only set, clear and test a dirty flag under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.ellevan.baselibrary.widget.VTextView;
import com.ellevan.destiny.R;

public final class RecyclerTextItemBinding extends RecyclerTextBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // text and recycler take slots 1 and 2, and the root LinearLayout sits in slot 0 of the
    // three-slot array.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.text, 1);
    sViewsWithIds.put(R.id.recycler, 2);
  }

  public long mDirtyFlags = -1;

  public RecyclerTextItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  // Receives the views mapped once by the public constructor.
  private RecyclerTextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes the RecyclerView before the text view, following the parent constructor rather than
    // the slot order.
    super(bindingComponent, root, (RecyclerView) bindings[2], (VTextView) bindings[1]);
    ((LinearLayout) bindings[0]).setTag(null);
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
