/*
 * Binds a layout that has no variables to its views. The public constructor maps the root and
 * seven views found by id into eight slots, once. The private constructor passes six of those
 * views to the parent's fields. The rest of the class only tracks a dirty flag under the instance
 * lock: invalidateAll sets it and requests a rebind, executeBindings clears it without evaluating
 * anything, and hasPendingBindings reports whether it is non-zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ellevan.baselibrary.widget.VTextView;
import com.ellevan.destiny.R;

public final class AvatarInfoBinding extends RoundAvatarBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cover_img, 1);
    sViewsWithIds.put(R.id.text, 2);
    sViewsWithIds.put(R.id.price_text, 3);
    sViewsWithIds.put(R.id.subtitle_layout, 4);
    sViewsWithIds.put(R.id.tag_text, 5);
    sViewsWithIds.put(R.id.tag_text2, 6);
    sViewsWithIds.put(R.id.count_text, 7);
  }

  /**
   * Starting at -1 sets every bit, so a bind counts as pending even before the constructor's
   * invalidateAll narrows the flag to 1.
   */
  public long mDirtyFlags = -1;

  public AvatarInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  // Receives the views mapped once by the public constructor.
  private AvatarInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed out of id order: nameText gets tag_text2 (6), subtitleText gets tag_text
    // (5), tagText gets count_text (7) and countText gets text (2). subtitle_layout (4) is mapped
    // but kept by no field.
    super(bindingComponent, root, (RoundedImageView) bindings[1], (VTextView) bindings[6], (VTextView) bindings[5], (VTextView) bindings[3], (VTextView) bindings[7], (VTextView) bindings[2]);
    ((RelativeLayout) bindings[0]).setTag(null);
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
