/*
 * Declares an abstract data-binding holder for a screen made of a page-state wrapper, a scrolling
 * list and a pull-to-refresh container. A concrete subclass finds these views and passes them to
 * the constructor, and they then stay fixed for the life of the binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ellevan.baselibrary.widget.pagestatelayout.PageStateLayout;

public abstract class FragmentCommunityActivityBinding extends ViewDataBinding {

    @NonNull
    public final PageStateLayout pslState;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * The 0 tells the superclass there are no observable local fields to track.
     */
    public FragmentCommunityActivityBinding(Object _bindingComponent, View _root, PageStateLayout pslState, RecyclerView list, SwipeRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, 0);
        this.pslState = pslState;
        this.list = list;
        this.refreshLayout = refreshLayout;
    }
}
