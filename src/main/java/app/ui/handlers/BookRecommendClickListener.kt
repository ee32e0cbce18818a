/*
 * Click handler for a recommended book that opens the book's detail screen. It then records a
 * click event with the book id, fixed book type 2, the category label and the display position.
 */
package app.ui.handlers

import analytics.AnalyticsTracker
import android.view.View
import app.common2.ActivityNavigator
import com.ellevan.destiny.databean.NovelDetail

class BookRecommendClickListener(
    private val data: NovelDetail,
    private val category: String,
    private val position: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        this.data.let {
            ActivityNavigator.navigateToDetail(view.context, it)
            AnalyticsTracker.recordEventMap(
                "book_click_recommend", mapOf(
                    "book_id" to it.book_id.toString(), "book_type" to "2",
                    "label" to category,"book_show_index" to position.toString()
                )
            )
        }
    }
}
