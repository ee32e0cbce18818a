/*
 * Abstract data binding for a pager layout: the containing frame, a page indicator and a
 * ViewPager2 are public final fields, set once by a subclass through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ellevan.destiny.widget.PageIndicatorView;

public abstract class BasePagerBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final PageIndicatorView pageIndicator;
    @NonNull
    public final ViewPager2 viewPager;

    public BasePagerBinding(Object _bindingComponent, View _root, FrameLayout container,
                               PageIndicatorView pageIndicator, ViewPager2 viewPager) {
        // Zero means no observed local fields.
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.pageIndicator = pageIndicator;
        this.viewPager = viewPager;
    }
}
