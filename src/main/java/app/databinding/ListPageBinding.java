/*
 * Exposes a page state container, a RecyclerView and a NestedScrollView of one layout as final
 * fields, each assigned once by a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ellevan.baselibrary.widget.pagestatelayout.PageStateLayout;

public abstract class ListPageBinding extends ViewDataBinding {
  @NonNull
  public final PageStateLayout pslState;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Parameter order is recycler, state layout, scroll view, unlike the field declarations, so pass
   * arguments by type.
   */
  public ListPageBinding(Object _bindingComponent, View _root,
      RecyclerView recyclerView, PageStateLayout pslState,
      NestedScrollView scrollView) {
    super(_bindingComponent, _root, 0);
    this.recyclerView = recyclerView;
    this.pslState = pslState;
    this.scrollView = scrollView;
  }
}
