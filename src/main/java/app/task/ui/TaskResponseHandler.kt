/*
 * Posts the response's user tasks to the view model's task list, and posts null when the response
 * is null.
 */
package app.task.ui

import com.ellevan.destiny.databean.TaskResponse
import com.ellevan.destiny.ui.community.task.TaskViewModel

internal class TaskResponseHandler(private val viewModel: TaskViewModel) : Function1<TaskResponse?, Unit> {
    override fun invoke(response: TaskResponse?) { viewModel.taskList.postValue(response?.user_tasks) }
}
