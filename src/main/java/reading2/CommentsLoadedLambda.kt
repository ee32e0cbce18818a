/*
 * Appends one fetched page of comments to the comments dialog, stops the load-more indicator, and
 * decides from the page size whether another page may be requested.
 */
package reading2

import com.ellevan.destiny.databean.NovelCommentsData
import com.ellevan.destiny.ui.reading.visual.dialog.NovelCommentsDialog
import adapter.CommentListHelper

class CommentsLoadedLambda(
    private val dialog: NovelCommentsDialog
) : Function1<NovelCommentsData?, Unit> {

    override fun invoke(data: NovelCommentsData?) {
        // A null response still stops the indicator and turns loading off, because the size
        // comparison below is then false.
        dialog.refreshLayout.setLoadingMore(false)
        // only a full page of 10 comments means more may follow
        dialog.refreshLayout.canLoadMore = data?.list?.size == 10
        val adapter = dialog.commentAdapter
        val list = data?.list
        if (list != null && list.isNotEmpty()) {
            // With 20 comments shown and 10 arriving, origin is 20 and updated is 30, so rows 20
            // to 29 are reported as inserted.
            val origin = adapter.comments.size
            adapter.comments.addAll(list)
            val updated = adapter.comments.size
            CommentListHelper.refresh(adapter, origin)
            CommentListHelper.refresh(adapter, updated)
            adapter.notifyItemRangeInserted(origin, updated - origin)
        }
    }
}
