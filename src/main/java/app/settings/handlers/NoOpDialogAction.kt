/*
 * Dialog action that ignores the dialog it receives and does nothing.
 */
package app.settings.handlers

import com.ellevan.destiny.widget.dialog.CommonDialog

/** No-op dialog action. */
object NoOpDialogAction : (CommonDialog) -> Unit {
    override fun invoke(it: CommonDialog) {
    }
}
