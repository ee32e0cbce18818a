/*
 * Abstract parent binding exposing a PageStateLayout and a RecyclerView as final fields;
 * FragmentMeNovelListBinding supplies both from views found by id and adds the dirty-flag
 * bookkeeping.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.ellevan.baselibrary.widget.pagestatelayout.PageStateLayout;

public abstract class MeNovelListBinding extends ViewDataBinding {
  @NonNull
  public final PageStateLayout pslState;

  @NonNull
  public final RecyclerView recyclerView;

  protected MeNovelListBinding(Object _bindingComponent, View _root,
      PageStateLayout pslState,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, 0);
    this.pslState = pslState;
    this.recyclerView = recyclerView;
  }
}
