/*
 * Ignores the response and posts false to booleanLiveData and null to exceptionLiveData.
 */
package app.task.ui

import com.ellevan.destiny.ui.community.task.TaskViewModel

internal class TaskResetHandler(private val viewModel: TaskViewModel) : Function1<Any?, Unit> {
    override fun invoke(response: Any?) { viewModel.run { booleanLiveData.postValue(false); exceptionLiveData.postValue(null) } }
}
