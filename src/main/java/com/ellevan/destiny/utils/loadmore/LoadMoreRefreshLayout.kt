/*
 * Watches its list's scrolling and asks the listener for more items once the list can no longer
 * scroll down. The footer shows while loading, and the caller must call setLoadingMore(false) to
 * hide it and allow the next request.
 */
package com.ellevan.destiny.utils.loadmore

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** Pull to refresh, and more items asked for when the list is scrolled to its end. */
class LoadMoreRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SwipeRefreshLayout(context, attrs) {

    var touchSlop = 0
    var footerView: View? = null
    var canLoadMore = false
    private var loadingMore = false
    private var loadMoreListener: LoadMoreListener? = null

    var recyclerView: LoadMoreRecyclerView? = null
        set(value) {
            field = value
            value?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // For example, a touchSlop of 16 needs a downward step above 8 px; with the
                    // default of 0, any downward scroll at the end counts.
                    if (dy > touchSlop / 2 && !recyclerView.canScrollVertically(1)) {
                        loadMore()
                    }
                }
            })
        }

    private fun loadMore() {
        // No request is made while loading is disabled, already running, or a refresh is in
        // progress.
        if (canLoadMore && !loadingMore && !isRefreshing) {
            setLoadingMore(true)
            loadMoreListener?.onLoadMore()
        }
    }

    fun setOnLoadMoreListener(listener: LoadMoreListener?) {
        loadMoreListener = listener
    }

    fun setLoadingMore(loading: Boolean) {
        loadingMore = loading
        // The footer shown is whatever footerView holds at the time of this call.
        recyclerView?.showFooter(if (loading) footerView else null)
    }


    interface LoadMoreListener {
        fun onLoadMore()
    }
}
