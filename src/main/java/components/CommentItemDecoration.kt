/*
 * Every row, the last one included, gets the same bottom gap of AppUtils.getDimensionPx(16); the
 * other sides are left untouched.
 */
package components

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.AppUtils

/** 评论之间留出间距 */
class CommentItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = AppUtils.getDimensionPx(16)
    }
}
