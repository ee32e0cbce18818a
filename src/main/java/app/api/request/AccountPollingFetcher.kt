/*
 * Sends an account polling request with three flags set to "1" and passes the result to an
 * optional callback; the instance itself is the suspend block a caller launches.
 */
package app.api.request

import app.api.ApiServiceFactory
import com.ellevan.destiny.databean.AccountPollingBean
import com.ellevan.destiny.databean.execute
import kotlinx.coroutines.CoroutineScope

/** 轮询账户 */
class AccountPollingFetcher(
    private val success: ((AccountPollingBean) -> Unit)?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.run()


    suspend fun CoroutineScope.run() {
        val params = hashMapOf<String, String>()
        params["show_sys_msg_summary"] = "1"
        params["show_currency"] = "1"
        params["task_red_dot"] = "1"
        val response = ApiServiceFactory.createService().getAccountPolling(params).execute()
        // Not reached if execute throws.
        success?.invoke(response)
    }
}
