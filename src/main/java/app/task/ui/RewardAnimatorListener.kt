/*
 * Runs the reward dialog's closing animation. At its start, the celebration effects and reward
 * texts go away, a shield view covers the dialog and the currency button is flagged as animating.
 * At its end, the button shows the reward amount and the dialog is dismissed.
 */
package app.task.ui

import android.animation.Animator
import android.view.View
import android.animation.AnimatorListenerAdapter
import com.gyf.immersionbar.ImmersionBar
import com.ellevan.destiny.ui.community.task.TaskRewardDialog
import com.ellevan.destiny.widget.CommonCurrencyBtn

internal class RewardAnimatorListener(
    private val dialog: TaskRewardDialog,
    private val currencyButton: CommonCurrencyBtn?
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        dialog.removeSvgaView(dialog.svgaHurray1)
        dialog.removeSvgaView(dialog.svgaHurray2)
        dialog.tvCollect.visibility = View.GONE
        dialog.tvRewardNum.visibility = View.GONE
        dialog.viewShield.visibility = View.VISIBLE
        // If the dialog has no window, the dim and status-bar changes are skipped.
        dialog.dialog?.window?.let { window ->
            window.setDimAmount(0f)
            ImmersionBar.with(dialog, false).apply {
                statusBarDarkFont(true)
                init()
            }
        }
        currencyButton?.animing = true
    }

    override fun onAnimationEnd(animation: Animator) {
        currencyButton?.updateAmount(dialog.rewardX.reward_prop_num)
        dialog.dismiss()
    }
}
