/*
 * Binds a frame layout that holds one image view. The id map sends the image to slot 1 of a
 * two-slot array and the root frame sits in slot 0; the constructor passes the image to the
 * parent, then tags the root and marks the binding dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.ellevan.destiny.R;

public final class FrameImageBinding extends SingleImageLayoutBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // R.id.image maps to slot 1 because slot 0 is taken by the root, which is found by its binding
    // tag.
    sViewsWithIds.put(R.id.image, 1);
  }

  public long dirtyFlags = -1L;

  public FrameImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private FrameImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (android.widget.ImageView) bindings[1]
        );
    // The root frame stays a local and is not exposed as a field; its tag is cleared after
    // mapping, and setRootTag then ties the root to this binding.
    android.widget.FrameLayout frameLayout = (android.widget.FrameLayout) bindings[0];
    frameLayout.setTag(null);
    setRootTag(root);
    // Sets dirtyFlags to 1 and requests a rebind; the later executeBindings writes no view and
    // only clears the flag back to 0.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
