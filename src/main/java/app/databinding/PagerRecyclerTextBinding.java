package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ellevan.baselibrary.widget.VTextView;
import com.ellevan.destiny.widget.RecyclerViewAtViewPager2;

public abstract class PagerRecyclerTextBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerViewAtViewPager2 pagerRecycler;

  @NonNull
  public final VTextView title;

  public PagerRecyclerTextBinding(Object _bindingComponent, View _root,
      RecyclerViewAtViewPager2 pagerRecycler, VTextView title) {
    super(_bindingComponent, _root, 0);
    this.pagerRecycler = pagerRecycler;
    this.title = title;
  }
}
