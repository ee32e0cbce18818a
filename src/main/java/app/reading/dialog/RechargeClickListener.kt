/*
 * Click handler for the purchase dialog's recharge view: opens the recharge page for the dialog's
 * book and chapter, then records an analytics event.
 */
package app.reading.dialog

import app.common2.ActivityNavigator
import analytics.AnalyticsTracker
import com.ellevan.destiny.ui.reading.text.dialog.TxtChapterPurchaseDialog

class RechargeClickListener(private val dialog: TxtChapterPurchaseDialog) : (android.view.View) -> Unit {
    override fun invoke(it: android.view.View) {
        ActivityNavigator.openRechargePage(dialog.requireContext(), dialog.bookId, dialog.theChapter.index)
        // Every map value is a string, so the numeric ids are converted; book_type is always "2".
        AnalyticsTracker.recordEventMap("recharge_click_purchase", mapOf(
            "book_id" to dialog.bookId.toString(),
            "chapter_index" to dialog.theChapter.index.toString(),
            "book_type" to "2"
        ))
    }
}
