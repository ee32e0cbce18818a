/*
 * Submits the task with the given id, refreshes the user account, then passes the untyped response
 * to the optional callback.
 */
package app.api.request

import app.api.ApiServiceFactory
import com.ellevan.destiny.databean.execute
import app.env.UserAccountManager
import kotlinx.coroutines.CoroutineScope

/**
 * 完成任务
 */
class FinishTaskCall(
    private val taskId: Int,
    private val success: ((Any?) -> Unit)? = null,
) : suspend (CoroutineScope) -> Unit {
    /**
     * invoke delegates to the scope extension run, so an instance can be passed wherever a suspend
     * (CoroutineScope) -> Unit is expected.
     */
    override suspend fun invoke(scope: CoroutineScope) = scope.run()

    suspend fun CoroutineScope.run() {
        val api = ApiServiceFactory.createService().submitTask(taskId)
        val response = api.execute()
        UserAccountManager.refreshUserAccount()
        success?.invoke(response)
    }
}
