/*
 * Confirm action on the launch dialog that sets the view model's retry count to MAX_RETRY, then
 * calls requestWithRetry(false).
 */
package app.ui.handlers

import com.ellevan.destiny.ui.main.LaunchActivity
import com.ellevan.destiny.widget.dialog.CommonDialog

class LaunchDialogConfirmListener(private val activity: LaunchActivity) : Function1<CommonDialog, Unit> {
    override fun invoke(view: CommonDialog) {
        activity.mViewModel.retryCount = activity.mViewModel.MAX_RETRY
        activity.mViewModel.requestWithRetry(false)
    }
}
