/*
 * Concrete MeNovelListBinding for a FrameLayout-rooted layout. It finds the page state layout and
 * recycler view by id, hands them to the abstract parent, and tracks pending work in dirtyFlags,
 * which construction sets and executeBindings clears without binding any data.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ellevan.destiny.R;

public final class FragmentMeNovelListBinding extends MeNovelListBinding {
  /**
   * Maps view ids to slots of the bindings array, for views found by id rather than by binding
   * tag.
   */
  @Nullable
  public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

  static {
    VIEW_INDEXES.put(R.id.psl_state, 1);
    VIEW_INDEXES.put(R.id.recycler_view, 2);
  }

  public long dirtyFlags = -1;

  public FragmentMeNovelListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: 0 is the root FrameLayout, and 1 and 2 are the views listed in VIEW_INDEXES.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEW_INDEXES));
  }

  private FragmentMeNovelListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (com.ellevan.baselibrary.widget.pagestatelayout.PageStateLayout) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
    ((android.widget.FrameLayout) bindings[0]).setTag(null);
    // Links the root view to this binding so the binding can be looked up from the view later.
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
