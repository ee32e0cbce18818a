package reading2

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ellevan.destiny.ui.reading.visual.dialog.NovelCommentsDialog
import com.ellevan.destiny.utils.loadmore.LoadMoreRefreshLayout

class CommentsRefreshListener(
    private val dialog: NovelCommentsDialog
) : SwipeRefreshLayout.OnRefreshListener, LoadMoreRefreshLayout.LoadMoreListener {

    override fun onRefresh() {
        dialog.loadComments()
    }
}
