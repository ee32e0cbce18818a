/*
 * Holds final references to a HeaderCurrencyView, two GridLayout views with their VTextView
 * labels, a back ImageView, a PageStateLayout, a SwipeRefreshLayout and a BannerView, each set
 * once from the constructor. The base constructor is told of zero observable fields, so these
 * views change only when callers set them directly.
 */
package app.databinding;

import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ellevan.baselibrary.widget.VTextView;
import com.ellevan.baselibrary.widget.pagestatelayout.PageStateLayout;
import com.ellevan.destiny.ui.widget.HeaderCurrencyView;
import com.ellevan.destiny.widget.banner2.BannerView;

public abstract class HomeHeaderBinding extends ViewDataBinding {
  @NonNull
  public final HeaderCurrencyView header;

  @NonNull
  public final GridLayout glKeys;

  @NonNull
  public final GridLayout glGems;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final PageStateLayout pslState;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final VTextView tvKeys;

  @NonNull
  public final VTextView tvGems;

  @NonNull
  public final BannerView banner;

  /**
   * The GridLayout and VTextView arguments come in same-type pairs, so their positions must be
   * kept exact; the compiler cannot catch a swap.
   */
  public HomeHeaderBinding(Object _bindingComponent, View _root,
      HeaderCurrencyView header, GridLayout glKeys, GridLayout glGems, ImageView ivBack,
      PageStateLayout pslState, SwipeRefreshLayout refreshLayout, VTextView tvKeys,
      VTextView tvGems, BannerView banner) {
    super(_bindingComponent, _root, 0);
    this.header = header;
    this.glKeys = glKeys;
    this.glGems = glGems;
    this.ivBack = ivBack;
    this.pslState = pslState;
    this.refreshLayout = refreshLayout;
    this.tvKeys = tvKeys;
    this.tvGems = tvGems;
    this.banner = banner;
  }
}
