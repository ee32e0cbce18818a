package app.api.request

import app.api.ApiServiceFactory
import com.ellevan.destiny.databean.execute
import app.env.UserAccountManager
import kotlinx.coroutines.CoroutineScope

/**
 * 完成任务
 */
suspend fun CoroutineScope.finishTaskCall(
    taskId: Int,
    success: ((Any?) -> Unit)? = null
) {
    val api = ApiServiceFactory.createService().submitTask(taskId)
    val response = api.execute()
    UserAccountManager.refreshUserAccount()
    success?.invoke(response)
}
