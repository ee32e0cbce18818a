/*
 * Serves as a (View) -> Unit click handler that ignores the clicked view and passes the row view's
 * context and the task's goto_url to DeepLinkRouter.route.
 */
package app.task.detail

import android.view.View
import app.common2.DeepLinkRouter
import com.ellevan.destiny.databean.TaskDetail
import com.ellevan.destiny.ui.community.widget.TaskDetailView

/** 任务"去完成": 按任务的 goto_url 跳转 */
internal class RewardClickListener(private val view: TaskDetailView, private val taskDetail: TaskDetail) : Function1<View, Unit> {
    override fun invoke(it: View) {
        DeepLinkRouter.route(view.context, taskDetail.goto_url)
    }
}
