/*
 * Shows a dialog for a task detail through the fragment's child fragment manager. Task id 1003
 * gets a NewUserGiftDialog built from the whole detail. Other ids get a TaskRewardDialog built
 * from the id and reward list.
 */
package app.task.ui

import com.ellevan.destiny.databean.TaskDetail
import com.ellevan.destiny.ui.community.task.TaskFragment
import com.ellevan.destiny.ui.community.task.TaskRewardDialog
import com.ellevan.destiny.ui.main.NewUserGiftDialog

internal class TaskDetailHandler(private val fragment: TaskFragment) : Function1<TaskDetail, Unit> {
    override fun invoke(response: TaskDetail) {
        when (response.task_id) {
            1003 -> NewUserGiftDialog(response).showSafely(fragment.childFragmentManager)
            else -> TaskRewardDialog(response.task_id, response.reward_List).showSafely(fragment.childFragmentManager)
        }
    }
}
