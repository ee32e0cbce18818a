/*
 * Binds a layout with several root views to ProfileHeaderBinding. mapBindings walks every root to
 * fill a ten-slot array. Slots 3 to 9 are found by view id through VIEW_INDEXES, while slots 0 to
 * 2 have no entry there and are found by tag. roots[0] becomes the parent's root, setRootTag
 * records the binding on the roots, and invalidateAll queues the first rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public final class ProfileHeaderBindingImpl extends ProfileHeaderBinding {
  @Nullable
  public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

  static {
    // Values start at 3 because slots 0, 1 and 2 are reserved for the tagged views.
    VIEW_INDEXES.put(2131296604, 3);
    VIEW_INDEXES.put(2131296914, 4);
    VIEW_INDEXES.put(2131296635, 5);
    VIEW_INDEXES.put(2131296614, 6);
    VIEW_INDEXES.put(2131297007, 7);
    VIEW_INDEXES.put(2131297008, 8);
    VIEW_INDEXES.put(2131296979, 9);
  }

  public long dirtyFlags = -1;

  public ProfileHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 10, null, VIEW_INDEXES));
  }

  private ProfileHeaderBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    // Nine slots go to the parent in parameter order 0, 1, 3, 6, 4, 9, 2, 7, 8.
    super(bindingComponent, roots[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[6]
        , (com.ellevan.baselibrary.widget.VDrawableTextView) bindings[4]
        , (com.ellevan.baselibrary.widget.VTextView) bindings[9]
        , (com.ellevan.baselibrary.widget.VTextView) bindings[2]
        , (com.ellevan.baselibrary.widget.VTextView) bindings[7]
        , (com.ellevan.baselibrary.widget.VCenterLineTextView) bindings[8]
        );
        android.widget.LinearLayout unused= (android.widget.LinearLayout) bindings[5];
    // Clears the tags of three of the parent's views after mapping.
    this.clPurchase.setTag(null);
    this.ivActivityIcon.setTag(null);
    this.tvNum.setTag(null);
    // Records this binding on every root, not only roots[0].
    setRootTag(roots);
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
