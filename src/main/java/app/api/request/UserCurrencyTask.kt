/*
 * Runs as a suspend function on a coroutine scope, fetching the user's currency and passing the
 * possibly null response to the optional callback; with no callback the response is dropped.
 */
package app.api.request

import app.api.ApiServiceFactory
import com.ellevan.destiny.databean.UserCurrencyResponse
import com.ellevan.destiny.databean.execute
import kotlinx.coroutines.CoroutineScope

/** 获取货币 */
class UserCurrencyTask(
    private val success: ((UserCurrencyResponse?) -> Unit)?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.run()

    suspend fun CoroutineScope.run() {
        val response = ApiServiceFactory.createService().getUserCurrency().execute()
        success?.invoke(response)
    }
}
