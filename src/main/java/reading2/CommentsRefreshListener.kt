/*
 * Handles the comments dialog's pull-to-refresh and load-more gestures: a refresh reloads through
 * the dialog, and load-more requests the next page.
 */
package reading2

import app.api.RequestLauncher
import app.api.request.FetchNovelCommentsAction
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ellevan.destiny.ui.reading.visual.dialog.NovelCommentsDialog
import com.ellevan.destiny.utils.loadmore.LoadMoreRefreshLayout

class CommentsRefreshListener(
    private val dialog: NovelCommentsDialog
) : SwipeRefreshLayout.OnRefreshListener, LoadMoreRefreshLayout.LoadMoreListener {

    override fun onRefresh() {
        dialog.loadComments()
    }

    override fun onLoadMore() {
        // The current comment count is the offset and 10 is the page size, so with 30 comments
        // shown the request starts at offset 30, and CommentsLoadedLambda appends the result.
        RequestLauncher.launchRequest(
            FetchNovelCommentsAction(dialog.bookId, dialog.commentAdapter.comments.size, 10, CommentsLoadedLambda(dialog))
        )
    }
}
