/*
 * When run, rebuilds a page indicator from a page count and current index. It stores both on the
 * view and hides the view when there is at most one page or the index is past the end. It then
 * recreates one child view per page, drawing the current one as a wider bar.
 */
package app.ui.support

import android.view.View
import android.widget.LinearLayout
import app.core.AppUtils
import com.ellevan.destiny.widget.PageIndicatorView
import com.ellevan.destiny.R

class PageIndicatorUpdateTask(
    private val pageIndicatorView: PageIndicatorView,
    private val pageCount: Int,
    private val currentPage: Int
) : Runnable {
    override fun run() {
        pageIndicatorView.pageCount = pageCount
        pageIndicatorView.index = currentPage
        // Example: pageCount 1, or currentPage 3 with pageCount 3, hides it; otherwise a GONE
        // indicator is shown again, and any other visibility is left as it is.
        if (pageCount <= 1 || currentPage >= pageCount) {
            pageIndicatorView.visibility = View.GONE
        } else if (pageIndicatorView.visibility == View.GONE) {
            pageIndicatorView.visibility = View.VISIBLE
        }
        // Children are rebuilt even while hidden, so after each run the child count equals
        // pageCount.
        pageIndicatorView.removeAllViews()
        for (i in 0 until pageCount) {
            val dot = View(pageIndicatorView.context)
            val dotSize = AppUtils.getDimensionPx(5)
            val selectedWidth = AppUtils.getDimensionPx(18)
            var leftMargin = AppUtils.getDimensionPx(5)
            val bottomMargin = AppUtils.getDimensionPx(5)
            // 选中的点显示为加宽的条
            val params = LinearLayout.LayoutParams(if (i != currentPage) dotSize else selectedWidth, dotSize)
            // Only the first child drops its left gap so the row starts flush; every child keeps
            // the same bottom margin.
            if (i == 0) {
                leftMargin = 0
            }
            params.leftMargin = leftMargin
            params.bottomMargin = bottomMargin
            dot.layoutParams = params
            pageIndicatorView.addView(dot)
            dot.setBackgroundResource(if (i == currentPage) R.drawable.page_dot_selected else R.drawable.page_dot_normal)
        }
    }
}
