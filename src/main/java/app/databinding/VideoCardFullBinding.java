/*
 * Binds a layout with no variables and a RelativeLayout root to its parent's fields. Nine slots
 * are mapped once, seven are passed up, and the root's layout tag is cleared before the binding is
 * attached and marked dirty. There are no expressions, so executeBindings only zeroes the dirty
 * flag that invalidateAll sets and hasPendingBindings reads.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ellevan.baselibrary.widget.VTextView;
import com.ellevan.destiny.R;
import com.ellevan.destiny.widget.SvgaShowView;

public final class VideoCardFullBinding extends VideoCardBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Eight ids map to slots 1 to 8, and the RelativeLayout root takes slot 0 of the nine-slot
    // array.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.svga_top, 1);
    sViewsWithIds.put(R.id.svga_bottom, 2);
    sViewsWithIds.put(R.id.divider_, 3);
    sViewsWithIds.put(R.id.tree_, 4);
    sViewsWithIds.put(R.id.avatar_image, 5);
    sViewsWithIds.put(R.id.subtitle_text, 6);
    sViewsWithIds.put(R.id.title_text, 7);
    sViewsWithIds.put(R.id.line_, 8);
  }

  public long mDirtyFlags = -1;

  public VideoCardFullBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  // Receives the views mapped once by the public constructor.
  private VideoCardFullBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // ivTaskRewardIcon receives avatar_image (5), tvCollect receives title_text (7), tvRewardNum
    // receives subtitle_text (6) and divider receives line_ (8). divider_ (3) and tree_ (4) are
    // mapped but kept by no field.
    super(bindingComponent, root, (ImageView) bindings[5], (RelativeLayout) bindings[0], (SvgaShowView) bindings[1], (SvgaShowView) bindings[2], (VTextView) bindings[7], (VTextView) bindings[6], (View) bindings[8]);
    this.rlContent.setTag(null);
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
