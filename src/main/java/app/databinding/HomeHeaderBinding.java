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
  public final GridLayout gridTop;

  @NonNull
  public final GridLayout gridBottom;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final PageStateLayout pageState;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final VTextView firstText;

  @NonNull
  public final VTextView secondText;

  @NonNull
  public final BannerView banner;

  public HomeHeaderBinding(Object _bindingComponent, View _root,
      HeaderCurrencyView header, GridLayout gridTop, GridLayout gridBottom, ImageView icon,
      PageStateLayout pageState, SwipeRefreshLayout refreshLayout, VTextView firstText,
      VTextView secondText, BannerView banner) {
    super(_bindingComponent, _root, 0);
    this.header = header;
    this.gridTop = gridTop;
    this.gridBottom = gridBottom;
    this.icon = icon;
    this.pageState = pageState;
    this.refreshLayout = refreshLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.banner = banner;
  }
}
