/*
 * Handles a tap on the reward dialog by sending a finish-task request for the dialog's index,
 * launched in the view model's scope with its job kept by the view model.
 */
package app.task.ui

import android.view.View
import androidx.lifecycle.viewModelScope
import app.api.RequestLauncher
import app.api.ErrorCallbackWrapper
import app.api.request.FinishTaskCall
import com.ellevan.destiny.ui.community.task.TaskRewardDialog

internal class RewardClickListener(private val dialog: TaskRewardDialog) : Function1<View, Unit>{
    override fun invoke(it: View) {
        // Taps while the icon animation runs are ignored, so no request starts mid-animation.
        if (dialog.iconAnimator.isRunning) return
        dialog.mViewModel.run {
            booleanLiveData.postValue(true)
            RequestLauncher.launchRequest(
                FinishTaskCall(dialog.index, TaskResetHandler(this)),
                ErrorCallbackWrapper(TaskFailureHandler(this)),
                scope = viewModelScope
            ).also { addJob(it) }
        }
    }
}
