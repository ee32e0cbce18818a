/*
 * Runs as a suspend function on a coroutine scope, fetching the task list and handing the possibly
 * null response to the optional callback.
 */
package app.api.request

import kotlinx.coroutines.CoroutineScope
import app.api.ApiServiceFactory
import com.ellevan.destiny.databean.TaskResponse
import com.ellevan.destiny.databean.execute

class TaskFetchTask(
    private val success: ((response: TaskResponse?) -> Unit)?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.run()

    suspend fun CoroutineScope.run() {
        success?.invoke(ApiServiceFactory.createService().getTasks().execute())
    }
}
