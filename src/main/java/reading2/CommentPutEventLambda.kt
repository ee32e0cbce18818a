/*
 * Reacts to a posted comment by putting it at the top of the comments dialog's list and then
 * scrolling the list back to its start.
 */
package reading2

import com.ellevan.destiny.databean.event.PutCommentEvent
import com.ellevan.destiny.ui.reading.visual.dialog.NovelCommentsDialog
import adapter.CommentListHelper

class CommentPutEventLambda(
    private val dialog: NovelCommentsDialog
) : Function1<PutCommentEvent, Unit> {

    override fun invoke(event: PutCommentEvent) {
        var inserted = false
        val adapter = dialog.commentAdapter
        val comment = event.mCommentItem
        // A null mCommentItem leaves the list untouched and skips the scroll, because inserted
        // stays false.
        if (comment != null) {
            // The item is added at index 0 before notifyItemInserted(0), so the adapter's data
            // matches the change it reports.
            adapter.comments.add(0, comment)
            CommentListHelper.refresh(adapter, 0)
            adapter.notifyItemInserted(0)
            inserted = true
        }
        if (inserted) {
            val recycler = dialog.recyclerView
            val targetAdapter = dialog.commentAdapter
            CommentListHelper.refresh(targetAdapter, 0)
            recycler.smoothScrollToPosition(0)
        }
    }
}
