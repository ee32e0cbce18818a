/*
 * On any ApiException, posts null to the view model's task list.
 */
package app.task.ui

import com.ellevan.destiny.http.ApiException
import com.ellevan.destiny.ui.community.task.TaskViewModel

internal class TaskErrorHandler(private val viewModel: TaskViewModel) : Function1<ApiException, Unit> {
    override fun invoke(error: ApiException) { viewModel.taskList.postValue(null) }
}
