/*
 * Dialog callback that ends the process with exit status 0 when invoked.
 */
package app.ui.handlers

import com.ellevan.destiny.widget.dialog.CommonDialog
import kotlin.system.exitProcess

object AppExitAction : Function1<CommonDialog, Unit> {
    override fun invoke(view: CommonDialog) {
        exitProcess(0)
    }
}
