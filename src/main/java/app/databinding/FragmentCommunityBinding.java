/*
 * Base for a binding that exposes a VTabLayout and a ViewPager2 as non-null fields; a subclass
 * passes in both views from the inflated tree.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ellevan.destiny.widget.VTabLayout;

public abstract class FragmentCommunityBinding
        extends ViewDataBinding {
    @NonNull
    public final VTabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;

    public FragmentCommunityBinding(Object _bindingComponent, View _root, VTabLayout tabLayout,
            ViewPager2 viewPager) {
        // The 0 is the number of observed local fields.
        super(_bindingComponent, _root, 0);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
