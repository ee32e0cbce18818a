/*
 * Binds a constraint layout holding a rounded avatar, an icon and two text views onto the parent's
 * four fields. The root is found by its binding tag in slot 0 and the four ids fill slots 1 to 4.
 * The parent's fields are named differently from the ids, so the private constructor's casts
 * decide which view lands in which field.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.ellevan.destiny.R;

public final class RoundedImageConstraintBinding extends RoundedImageTextBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.avatar, 1);
    sViewsWithIds.put(R.id.name, 2);
    sViewsWithIds.put(R.id.icon, 3);
    sViewsWithIds.put(R.id.sub, 4);
  }

  public long dirtyFlags = -1L;

  public RoundedImageConstraintBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private RoundedImageConstraintBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Mapping: avatar at 1 stays avatar, icon at 3 becomes ivState, name at 2 becomes subtitle,
    // and sub at 4 becomes tvTime, so the arguments are not in index order.
    super(bindingComponent, root
        , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (com.ellevan.baselibrary.widget.VTextView) bindings[2]
        , (com.ellevan.baselibrary.widget.VTextView) bindings[4]
        );
    androidx.constraintlayout.widget.ConstraintLayout constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    constraintLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty last, after the root has been tagged.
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
