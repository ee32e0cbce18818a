/*
 * Abstract ViewDataBinding for a reader screen that exposes its views as final fields: a
 * DrawerLayout, a TxtBookChapterView and a NovelDescriptionView alongside plain image and text
 * views. Every view reaches the fields only through the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import com.ellevan.baselibrary.widget.VDrawableTextView;
import com.ellevan.baselibrary.widget.VTextView;
import com.ellevan.destiny.ui.reading.text.TxtBookChapterView;
import com.ellevan.destiny.ui.widget.NovelDescriptionView;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class BaseReaderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCatalogue;

  @NonNull
  public final ImageView ivKey;

  @NonNull
  public final ImageView ivNotice;

  /**
   * ivSmallCover is a RoundedImageView, unlike the plain ImageViews, so it cannot take a plain
   * ImageView argument.
   */
  @NonNull
  public final RoundedImageView ivSmallCover;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final RelativeLayout rlRead;

  @NonNull
  public final VDrawableTextView tvCommentNum;

  @NonNull
  public final VDrawableTextView tvLikeNum;

  @NonNull
  public final VTextView tvDiscount;

  @NonNull
  public final VTextView tvReadState;

  @NonNull
  public final VTextView tvTitle;

  @NonNull
  public final TxtBookChapterView chapterView;

  @NonNull
  public final NovelDescriptionView descriptionView;

  /**
   * Arguments must match the declared field order. Four ImageViews, two VDrawableTextViews and
   * three VTextViews share types, so a mix-up among them compiles yet wires a view to the wrong
   * field.
   */
  protected BaseReaderBinding(Object _bindingComponent, View _root,
      ConstraintLayout container,
      ImageView ivBack,
      ImageView ivCatalogue,
      ImageView ivKey,
      ImageView ivNotice,
      RoundedImageView ivSmallCover,
      DrawerLayout drawerLayout,
      RelativeLayout rlRead,
      VDrawableTextView tvCommentNum,
      VDrawableTextView tvLikeNum,
      VTextView tvDiscount,
      VTextView tvReadState,
      VTextView tvTitle,
      TxtBookChapterView chapterView,
      NovelDescriptionView descriptionView) {
    // Zero observed local fields means no observable is registered through this binding, so no
    // data change schedules a rebind here.
    super(_bindingComponent, _root, 0);
    this.container = container;
    this.ivBack = ivBack;
    this.ivCatalogue = ivCatalogue;
    this.ivKey = ivKey;
    this.ivNotice = ivNotice;
    this.ivSmallCover = ivSmallCover;
    this.drawerLayout = drawerLayout;
    this.rlRead = rlRead;
    this.tvCommentNum = tvCommentNum;
    this.tvLikeNum = tvLikeNum;
    this.tvDiscount = tvDiscount;
    this.tvReadState = tvReadState;
    this.tvTitle = tvTitle;
    this.chapterView = chapterView;
    this.descriptionView = descriptionView;
  }
}
