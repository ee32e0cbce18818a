package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ellevan.baselibrary.widget.pagestatelayout.PageStateLayout;

public abstract class PageStateRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final PageStateLayout pageState;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final NestedScrollView scroll;

  public PageStateRecyclerBinding(Object _bindingComponent, View _root,
      PageStateLayout pageState, RecyclerView recycler, NestedScrollView scroll) {
    super(_bindingComponent, _root, 0);
    this.pageState = pageState;
    this.recycler = recycler;
    this.scroll = scroll;
  }
}
