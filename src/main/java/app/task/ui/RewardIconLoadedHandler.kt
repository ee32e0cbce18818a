package app.task.ui

import android.animation.AnimatorSet
import android.graphics.drawable.Drawable
import android.view.View
import com.ellevan.destiny.ui.community.task.TaskRewardDialog

internal class RewardIconLoadedHandler(private val dialog: TaskRewardDialog) : Function1<Drawable?, Unit> {
    override fun invoke(response: Drawable?) {
        (dialog.iconAnimator.value as AnimatorSet).start()
        (dialog.rewardNumAnimator.value as AnimatorSet).start()
        (dialog.collectAnimator.value as AnimatorSet).start()
        dialog.svgaHurray1.visibility = View.VISIBLE
        dialog.svgaHurray2.visibility = View.GONE
    }
}
