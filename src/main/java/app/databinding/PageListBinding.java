/*
 * Holds final references to a PageStateLayout, a RecyclerView and a SwipeRefreshLayout, set once
 * from the constructor, and registers no observable fields with the binding base.
 * PageListItemBinding supplies these views from its mapped slots.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ellevan.baselibrary.widget.pagestatelayout.PageStateLayout;

public abstract class PageListBinding extends ViewDataBinding {
  @NonNull
  public final PageStateLayout pslState;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  public PageListBinding(Object _bindingComponent, View _root,
      PageStateLayout pslState, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, 0);
    this.pslState = pslState;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }
}
