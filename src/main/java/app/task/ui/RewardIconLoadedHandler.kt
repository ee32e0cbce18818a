/*
 * Once the reward icon has loaded, starts the dialog's icon, reward-number and collect animators.
 * It shows the first hurray view and hides the second, which HurrayStartAction later swaps.
 */
package app.task.ui

import android.view.View
import com.ellevan.destiny.ui.community.task.TaskRewardDialog

internal class RewardIconLoadedHandler(private val dialog: TaskRewardDialog) : Function1<Any?, Unit> {
    override fun invoke(response: Any?) {
        dialog.iconAnimator.start()
        dialog.rewardNumAnimator.start()
        dialog.collectAnimator.start()
        dialog.svgaHurray1.visibility = View.VISIBLE
        dialog.svgaHurray2.visibility = View.GONE
    }
}
