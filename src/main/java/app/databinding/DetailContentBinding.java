/*
 * Binds a layout with no variables and a ConstraintLayout root to its views. The public
 * constructor maps fourteen slots once. The private constructor casts twelve of them to the
 * parent's image, layout and text view types, then clears the root tag, ties the binding to the
 * root and marks it dirty. After that only a dirty flag changes: invalidateAll sets it to 1 and
 * schedules a rebind, and executeBindings resets it to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.ellevan.baselibrary.widget.VDrawableTextView;
import com.ellevan.baselibrary.widget.VTextView;
import com.ellevan.destiny.R;
import com.ellevan.destiny.ui.widget.NovelDescriptionView;

public final class DetailContentBinding extends ActivityVisualBookDetailBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Thirteen ids map to slots 1 to 13, and mapBindings is given 14 slots so the root fits in
    // slot 0.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.back_img, 1);
    sViewsWithIds.put(R.id.cover_img, 2);
    sViewsWithIds.put(R.id.download, 3);
    sViewsWithIds.put(R.id.text, 4);
    sViewsWithIds.put(R.id.like, 5);
    sViewsWithIds.put(R.id.play_title_btn, 6);
    sViewsWithIds.put(R.id.author_btn, 7);
    sViewsWithIds.put(R.id.sign_btn, 8);
    sViewsWithIds.put(R.id.complete_btn, 9);
    sViewsWithIds.put(R.id.title_layout, 10);
    sViewsWithIds.put(R.id.play_list_btn, 11);
    sViewsWithIds.put(R.id.share, 12);
    sViewsWithIds.put(R.id.full_img, 13);
  }

  public long mDirtyFlags = -1;

  public DetailContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
  }

  // Receives the views mapped once by the public constructor.
  private DetailContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Twelve slots reach the parent: back_img (1) and full_img (13) are mapped but passed to no
    // field. The argument order differs from the slot order, so any change to the id map must be
    // mirrored here.
    super(bindingComponent, root, (ConstraintLayout) bindings[0], (ImageView) bindings[3], (ImageView) bindings[9],
        (ImageView) bindings[2], (ImageView) bindings[12], (ImageView) bindings[5], (RelativeLayout) bindings[10],
        (VDrawableTextView) bindings[8], (VDrawableTextView) bindings[7], (VTextView) bindings[11],
        (VTextView) bindings[4], (NovelDescriptionView) bindings[6]);
    this.layoutRoot.setTag(null);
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
    // Reports every variable id as accepted and stores nothing, since this class keeps no
    // variables.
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
