/*
 * Abstract ViewDataBinding giving typed, final access to the views of a book detail layout, from a
 * ConstraintLayout down to a NovelDescriptionView. A subclass supplies every view through the
 * protected constructor, which stores each one once.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.ellevan.baselibrary.widget.VDrawableTextView;
import com.ellevan.baselibrary.widget.VTextView;
import com.ellevan.destiny.ui.widget.NovelDescriptionView;

public abstract class ActivityVisualBookDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCatalogue;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivKey;

  @NonNull
  public final ImageView ivNotice;

  @NonNull
  public final RelativeLayout rlRead;

  @NonNull
  public final VDrawableTextView tvCommentNum;

  @NonNull
  public final VDrawableTextView tvLikeNum;

  @NonNull
  public final VTextView tvRead;

  @NonNull
  public final VTextView tvTitle;

  @NonNull
  public final NovelDescriptionView viewDescription;

  /**
   * Parameters follow the field order, and five of them are ImageViews, so a subclass must pass
   * ivBack through ivNotice in exactly this order; a swap compiles and binds the wrong image.
   */
  protected ActivityVisualBookDetailBinding(Object _bindingComponent, View _root,
      ConstraintLayout layoutRoot,
      ImageView ivBack,
      ImageView ivCatalogue,
      ImageView ivCover,
      ImageView ivKey,
      ImageView ivNotice,
      RelativeLayout rlRead,
      VDrawableTextView tvCommentNum,
      VDrawableTextView tvLikeNum,
      VTextView tvRead,
      VTextView tvTitle,
      NovelDescriptionView viewDescription) {
    // A local field count of 0 means the binding observes no data objects, so nothing here
    // triggers a rebind on its own.
    super(_bindingComponent, _root, 0);
    this.layoutRoot = layoutRoot;
    this.ivBack = ivBack;
    this.ivCatalogue = ivCatalogue;
    this.ivCover = ivCover;
    this.ivKey = ivKey;
    this.ivNotice = ivNotice;
    this.rlRead = rlRead;
    this.tvCommentNum = tvCommentNum;
    this.tvLikeNum = tvLikeNum;
    this.tvRead = tvRead;
    this.tvTitle = tvTitle;
    this.viewDescription = viewDescription;
  }
}
