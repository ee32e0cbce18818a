/*
 * Unlocks the dialog's pending chapter when the view is clicked: the request runs in the dialog's
 * lifecycle scope, then the purchase callback gets the chapter index, the cost is deducted from
 * one currency display, the account is refreshed and the dialog closes.
 */
package app.reading.dialog

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.api.ApiServiceFactory
import app.api.RequestLauncher
import app.env.UserAccountManager
import com.ellevan.destiny.databean.UnlockChapterRequest
import com.ellevan.destiny.databean.execute
import com.ellevan.destiny.ui.reading.text.dialog.TxtChapterPurchaseDialog

class UnlockClickListener(private val dialog: TxtChapterPurchaseDialog) : (View) -> Unit {
    override fun invoke(it: View) {
        val bookId = dialog.bookId
        // Throws if no chapter is pending.
        val chapterIndex = dialog.pendingChapter!!.index
        val scope = dialog.lifecycleScope
        RequestLauncher.launchRequest({
                dialog.showLoadingDialog(true)
                val response = ApiServiceFactory
                    .createService()
                    .unlockChapter(UnlockChapterRequest(bookId, chapterIndex))
                    .execute()
                dialog.onPurchaseCallback?.invoke(chapterIndex)
                response?.let {
                    // prop_id 0 deducts from the right display, 2 from the left; other ids change
                    // neither.
                    when (it.prop_id) {
                        0 -> dialog.mBinding.currencyRight.subtract(it.cost_prop_number)
                        2 -> dialog.mBinding.currencyLeft.subtract(it.cost_prop_number)
                    }
                }
                UserAccountManager.refreshUserAccount()
                dialog.dismiss()
        }, {
        }, {
            dialog.showLoadingDialog(false)
        }, scope)
    }
}
