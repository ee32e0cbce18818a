/*
 * Binds a layout with no variables and a FrameLayout root. The public constructor maps four slots
 * once, and the private one passes the root, the LinearLayout and the TextView to the parent. The
 * remaining methods only set, clear and test a dirty flag under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ellevan.destiny.R;

public final class CoinBarBinding extends LinearFrameTextBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // The ids linear, img and label take slots 1 to 3, and the root occupies slot 0 of the
    // four-slot array.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.linear, 1);
    sViewsWithIds.put(R.id.img, 2);
    sViewsWithIds.put(R.id.label, 3);
  }

  public long mDirtyFlags = -1;

  public CoinBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  // Receives the views mapped once by the public constructor.
  private CoinBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 (img) is mapped but not passed on to any field.
    super(bindingComponent, root, (LinearLayout) bindings[1], (FrameLayout) bindings[0], (TextView) bindings[3]);
    // Clears the layout tag that mapBindings used to locate this view before setRootTag attaches
    // the binding to the root.
    this.flRoot.setTag(null);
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
