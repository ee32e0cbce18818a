/*
 * Serves as a (View) -> Unit click handler that ignores the clicked view and does nothing while
 * rewardListener is null.
 */
package app.task.detail

import android.view.View
import com.ellevan.destiny.databean.TaskDetail
import com.ellevan.destiny.ui.community.widget.TaskDetailView

/** 任务"领取": 交给任务行的领奖监听 */
internal class RewardClaimListener(private val view: TaskDetailView, private val taskDetail: TaskDetail) : Function1<View, Unit> {
    override fun invoke(it: View) {
        view.rewardListener?.invoke(taskDetail)
    }
}
