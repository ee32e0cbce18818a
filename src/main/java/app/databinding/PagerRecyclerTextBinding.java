/*
 * Abstract holder for a RecyclerViewAtViewPager2 list and a category text view, both final and set
 * once by the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ellevan.baselibrary.widget.VTextView;
import com.ellevan.destiny.widget.RecyclerViewAtViewPager2;

public abstract class PagerRecyclerTextBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerViewAtViewPager2 rvList;

  @NonNull
  public final VTextView tvCategory;

  public PagerRecyclerTextBinding(Object _bindingComponent, View _root,
      RecyclerViewAtViewPager2 rvList, VTextView tvCategory) {
    // Zero observable fields are registered with the base class.
    super(_bindingComponent, _root, 0);
    this.rvList = rvList;
    this.tvCategory = tvCategory;
  }
}
