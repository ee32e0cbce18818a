/*
 * Gives typed, final access to four views of a banner page (a container, a page-state layout, a
 * swipe-refresh layout and a banner view), set once by a subclass constructor that locates them.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ellevan.baselibrary.widget.pagestatelayout.PageStateLayout;
import com.ellevan.destiny.widget.banner2.BannerView;

public abstract class BannerPageBinding
        extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final PageStateLayout pslState;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final BannerView bannerView;

    public BannerPageBinding(Object _bindingComponent, View _root, LinearLayout container,
            PageStateLayout pslState, SwipeRefreshLayout swipeRefresh, BannerView bannerView) {
        // The zero tells the base class there are no observable fields to track, so no change
        // listeners are registered.
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.pslState = pslState;
        this.swipeRefresh = swipeRefresh;
        this.bannerView = bannerView;
    }
}
