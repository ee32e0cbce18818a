/*
 * Abstract ViewDataBinding for a reader layout, exposing the PageView, the app bar and bottom bar,
 * the drawer with its TxtBookChapterView, and the buttons around them as final fields set once by
 * the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import com.ellevan.destiny.ui.reading.text.TxtBookChapterView;
import com.ellevan.destiny.widget.page.PageView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class ReaderLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFont;

  @NonNull
  public final ImageView ivMask;

  @NonNull
  public final ImageView ivNight;

  @NonNull
  public final ImageView ivSettingIcon;

  @NonNull
  public final PageView mPvReadPage;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final RelativeLayout readTvCategory;

  @NonNull
  public final RelativeLayout readTvNightMode;

  @NonNull
  public final RelativeLayout readTvSetting;

  /**
   * tvChapterTitle is a plain TextView rather than a VTextView, so its argument needs only that
   * type.
   */
  @NonNull
  public final TextView tvChapterTitle;

  @NonNull
  public final TxtBookChapterView chapterListView;

  /**
   * Parameters come in declared field order: five ImageViews lead and three RelativeLayouts follow
   * later, so a swap inside either group compiles but wires a control to the wrong field.
   */
  protected ReaderLayoutBinding(Object _bindingComponent, View _root,
      ImageView ivBack,
      ImageView ivFont,
      ImageView ivMask,
      ImageView ivNight,
      ImageView ivSettingIcon,
      PageView mPvReadPage,
      AppBarLayout appBar,
      DrawerLayout drawerLayout,
      LinearLayout bottomBar,
      RelativeLayout readTvCategory,
      RelativeLayout readTvNightMode,
      RelativeLayout readTvSetting,
      TextView tvChapterTitle,
      TxtBookChapterView chapterListView) {
    // Zero observed local fields means no data object is watched, so this binding schedules no
    // rebind by itself.
    super(_bindingComponent, _root, 0);
    this.ivBack = ivBack;
    this.ivFont = ivFont;
    this.ivMask = ivMask;
    this.ivNight = ivNight;
    this.ivSettingIcon = ivSettingIcon;
    this.mPvReadPage = mPvReadPage;
    this.appBar = appBar;
    this.drawerLayout = drawerLayout;
    this.bottomBar = bottomBar;
    this.readTvCategory = readTvCategory;
    this.readTvNightMode = readTvNightMode;
    this.readTvSetting = readTvSetting;
    this.tvChapterTitle = tvChapterTitle;
    this.chapterListView = chapterListView;
  }
}
