/*
 * Abstract holder for a page-state layout, a swipe-to-refresh container and a recycler of the
 * RecyclerViewAtViewPager2 type, all final and set once in the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ellevan.baselibrary.widget.pagestatelayout.PageStateLayout;
import com.ellevan.destiny.widget.RecyclerViewAtViewPager2;

public abstract class PageStateSwipeRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final PageStateLayout pslState;

  @NonNull
  public final RecyclerViewAtViewPager2 recycler;

  @NonNull
  public final SwipeRefreshLayout refresh;

  /**
   * The recycler parameter needs the RecyclerViewAtViewPager2 type, not a plain RecyclerView, so a
   * subclass must cast its mapped view to that class.
   */
  public PageStateSwipeRecyclerBinding(Object _bindingComponent, View _root,
      PageStateLayout pslState, RecyclerViewAtViewPager2 recycler, SwipeRefreshLayout refresh) {
    super(_bindingComponent, _root, 0);
    this.pslState = pslState;
    this.recycler = recycler;
    this.refresh = refresh;
  }
}
