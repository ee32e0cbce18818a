/*
 * Binds five text views for a layout inflated as several root views. mapBindings finds them
 * through their binding tags, the private constructor hands them to the parent's fields, and a
 * dirty flag guarded by the instance lock tracks whether a rebind is pending.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public final class FiveTextViewArrayBinding extends FiveTextViewBinding {
  /**
   * Starts at -1, which is non-zero, so hasPendingBindings already reports true before the
   * constructor's invalidateAll sets it to 1.
   */
  public long dirtyFlags = -1L;

  public FiveTextViewArrayBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View[] roots) {
    // Passing null as the id map means all five slots are filled from the views' binding tags.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, null, null));
  }

  private FiveTextViewArrayBinding(DataBindingComponent bindingComponent, View[] roots,
      Object[] bindings) {
    // Slot order differs from field order: slot 0 becomes tvTaskTitle, slot 1 tvTaskStatus, and
    // slots 2 to 4 the reward button, go button and reward text.
    super(bindingComponent, roots[0]
        , (com.ellevan.baselibrary.widget.VTextView) bindings[2]
        , (com.ellevan.baselibrary.widget.VTextView) bindings[3]
        , (com.ellevan.baselibrary.widget.VTextView) bindings[4]
        , (com.ellevan.baselibrary.widget.VTextView) bindings[1]
        , (com.ellevan.baselibrary.widget.VTextView) bindings[0]
        );
    // Each text view was found by its tag, so all five tags are cleared after mapping.
    this.tvTaskGetRewardBtn.setTag(null);
    this.tvTaskGoBtn.setTag(null);
    this.tvTaskReward.setTag(null);
    this.tvTaskStatus.setTag(null);
    this.tvTaskTitle.setTag(null);
    setRootTag(roots);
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
