/*
 * Abstract ViewDataBinding for a chapter row, holding two ImageViews and two VTextViews that
 * ChapterListAdapter fills in: the index and title text and colour, and the visibility of the lock
 * and reset icons.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.ellevan.baselibrary.widget.VTextView;

public abstract class ChapterItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivChapterLock;

  @NonNull
  public final ImageView ivChapterReset;

  @NonNull
  public final VTextView tvChapterIndex;

  @NonNull
  public final VTextView tvChapterTitle;

  /**
   * Same-typed parameters come in declared field order, so a swap would compile but bind the wrong
   * view.
   */
  protected ChapterItemBinding(Object _bindingComponent, View _root,
      ImageView ivChapterLock,
      ImageView ivChapterReset,
      VTextView tvChapterIndex,
      VTextView tvChapterTitle) {
    super(_bindingComponent, _root, 0);
    this.ivChapterLock = ivChapterLock;
    this.ivChapterReset = ivChapterReset;
    this.tvChapterIndex = tvChapterIndex;
    this.tvChapterTitle = tvChapterTitle;
  }
}
