/*
 * Binds a constraint-layout screen that has a header and a tab switcher. Two views found by
 * binding tag take slots 0 and 1, and the id map places the frame, header and tabs in slots 2 to
 * 4; only the header and tabs reach the parent's fields. Both tagged views have their tags cleared
 * before the root is tagged and the binding is marked dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import com.ellevan.destiny.R;

public final class HeaderSwitchConstraintBinding extends HeaderSwitchBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Numbering starts at 2 because slots 0 and 1 hold the tagged root ConstraintLayout and
    // LinearLayout, so ids must not reuse 0 or 1.
    sViewsWithIds.put(R.id.frame, 2);
    sViewsWithIds.put(R.id.header, 3);
    sViewsWithIds.put(R.id.tabs, 4);
  }

  public long dirtyFlags = -1L;

  public HeaderSwitchConstraintBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Five slots: the two tagged views plus three ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private HeaderSwitchConstraintBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        , (com.ellevan.destiny.ui.widget.HeaderCurrencyView) bindings[3]
        , (com.ellevan.destiny.widget.SwitchTab) bindings[4]
        );
    // mapped view that this binding does not keep
    android.widget.FrameLayout frameLayout = (android.widget.FrameLayout) bindings[2];
    ((ConstraintLayout) bindings[0]).setTag(null);
    ((LinearLayout) bindings[1]).setTag(null);
    setRootTag(root);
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
