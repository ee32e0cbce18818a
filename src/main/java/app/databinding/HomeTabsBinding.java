/*
 * Holds final references to six views of one layout: an app bar, a page state container, a swipe
 * refresh layout, a banner, a tab layout and a ViewPager2. A subclass supplies them once through
 * the constructor, and the class adds no behaviour of its own.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ellevan.baselibrary.widget.pagestatelayout.PageStateLayout;
import com.ellevan.destiny.widget.VpSwipRefreshLayout;
import com.ellevan.destiny.widget.banner2.BannerView;

public abstract class HomeTabsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final PageStateLayout pslState;

  @NonNull
  public final VpSwipRefreshLayout swipeRefreshLayout;

  @NonNull
  public final BannerView bannerView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The tab layout comes before the banner view here, the reverse of the field order, so callers
   * must match arguments by type.
   */
  public HomeTabsBinding(Object _bindingComponent, View _root,
      AppBarLayout appBarLayout, PageStateLayout pslState,
      VpSwipRefreshLayout swipeRefreshLayout, TabLayout tabLayout, BannerView bannerView,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, 0);
    this.appBarLayout = appBarLayout;
    this.pslState = pslState;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.bannerView = bannerView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
