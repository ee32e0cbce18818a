/*
 * Maps an eight-slot layout onto the frame-and-list fields. The root frame comes from its binding
 * tag in slot 0 and the other seven views come from the id map in slots 1 to 7. Field names don't
 * match the layout ids, so the cast order in the private constructor is what ties each view to its
 * field.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.ellevan.destiny.R;

public final class FrameListBinding extends FrameImageListBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Ids fill slots 1 through 7 in the order listed; changing a number here requires changing the
    // matching bindings index below.
    sViewsWithIds.put(R.id.frame_first, 1);
    sViewsWithIds.put(R.id.text_first, 2);
    sViewsWithIds.put(R.id.image_first, 3);
    sViewsWithIds.put(R.id.recycler, 4);
    sViewsWithIds.put(R.id.relative, 5);
    sViewsWithIds.put(R.id.text, 6);
    sViewsWithIds.put(R.id.score, 7);
  }

  public long dirtyFlags = -1L;

  public FrameListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private FrameListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // For example, R.id.frame_first at slot 1 becomes llContent, R.id.image_first at 3 becomes
    // imageSecond, and R.id.score at 7 becomes ivChapterReread.
    super(bindingComponent, root
        , (android.widget.FrameLayout) bindings[0]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (com.ellevan.baselibrary.widget.VTextView) bindings[6]
        );
    // The root frame was found through its binding tag, so that tag is cleared once it has been
    // mapped.
    this.flRoot.setTag(null);
    // mapped view that this binding does not keep
    com.ellevan.baselibrary.widget.VTextView vTextView = (com.ellevan.baselibrary.widget.VTextView) bindings[2];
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
