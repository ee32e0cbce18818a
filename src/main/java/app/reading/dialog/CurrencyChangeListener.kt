/*
 * Function object that reacts to each UserCurrencyChangeEvent by asking the purchase dialog to
 * refresh its balance state.
 */
package app.reading.dialog

import com.ellevan.destiny.databean.event.UserCurrencyChangeEvent
import com.ellevan.destiny.ui.reading.text.dialog.TxtChapterPurchaseDialog

class CurrencyChangeListener(private val dialog: TxtChapterPurchaseDialog) : (UserCurrencyChangeEvent) -> Unit {
    override fun invoke(it: UserCurrencyChangeEvent) {
        dialog.refreshBalanceState()
    }
}
