package app.task.ui

import android.animation.Animator
import android.view.View
import app.animation.AnimatorEndStartListener
import com.gyf.immersionbar.ImmersionBar
import com.ellevan.destiny.ui.community.task.TaskRewardDialog
import com.ellevan.destiny.widget.CommonCurrencyBtn

internal class RewardAnimatorListener(
    private val dialog: TaskRewardDialog,
    private val currencyButton: CommonCurrencyBtn?
) : AnimatorEndStartListener() {

    override fun onAnimationStart(animation: Animator) {
        dialog.removeSelf(dialog.svgaHurray1)
        dialog.removeSelf(dialog.svgaHurray2)
        dialog.tvCollect.visibility = View.GONE
        dialog.tvRewardNum.visibility = View.GONE
        (dialog.viewShield.value as View).visibility = View.VISIBLE
        dialog.dialog?.window?.let { window ->
            window.setDimAmount(0f)
            ImmersionBar.with(dialog, false).apply {
                statusBarDarkFont(true)
                init()
            }
        }
        currencyButton?.animing = true
    }

    override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
        currencyButton?.updateAmount(dialog.rewardX.reward_prop_num)
        dialog.dismiss()
    }
}
