/*
 * Callback that hides the gift dialog's loading indicator when invoked.
 */
package app.ui.handlers

import com.ellevan.destiny.ui.main.NewUserGiftDialog

class GiftDialogLoadingCallback(private val dialog: NewUserGiftDialog) : Function0<Unit> {
    override fun invoke() {
        dialog.showLoadingDialog(false)
    }
}
