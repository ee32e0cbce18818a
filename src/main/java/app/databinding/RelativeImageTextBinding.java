package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public final class RelativeImageTextBinding extends ItemRowBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.left_star, 1);
    sViewsWithIds.put(R.id.number, 2);
    sViewsWithIds.put(R.id.image_score, 3);
    sViewsWithIds.put(R.id.score, 4);
    sViewsWithIds.put(R.id.title, 5);
    sViewsWithIds.put(R.id.subtitle, 6);
    sViewsWithIds.put(R.id.book_col, 7);
  }

  public long dirtyFlags = -1L;

  public RelativeImageTextBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private RelativeImageTextBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.RelativeLayout) bindings[0]
        , (com.ellevan.baselibrary.widget.VTextView) bindings[7]
        , (com.ellevan.baselibrary.widget.VTextView) bindings[5]
        , (com.ellevan.baselibrary.widget.VTextView) bindings[6]
        );
    // mapped views that this binding does not keep
    ImageView imageView = (android.widget.ImageView) bindings[1];
    this.rootLayout.setTag(null);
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
