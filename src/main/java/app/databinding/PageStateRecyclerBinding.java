/*
 * Abstract holder for a page-state layout, a recycler view and a nested scroll view, each set once
 * by a subclass constructor and never reassigned.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ellevan.baselibrary.widget.pagestatelayout.PageStateLayout;

public abstract class PageStateRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final PageStateLayout pslState;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final NestedScrollView scroll;

  /**
   * Arguments go straight into the final fields with no checks, so a subclass must supply non-null
   * views to honour the annotations.
   */
  public PageStateRecyclerBinding(Object _bindingComponent, View _root,
      PageStateLayout pslState, RecyclerView recycler, NestedScrollView scroll) {
    super(_bindingComponent, _root, 0);
    this.pslState = pslState;
    this.recycler = recycler;
    this.scroll = scroll;
  }
}
