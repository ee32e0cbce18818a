/*
 * Reports an in-app purchase result to the server. The order id, purchase token, transaction id
 * and product id go into one request body, the notify call runs on a fresh service, and its
 * untyped result goes to the optional callback.
 */
package app.api.request

import kotlinx.coroutines.CoroutineScope
import app.api.ApiServiceFactory
import com.ellevan.destiny.databean.QueryPayResultRequest
import com.ellevan.destiny.databean.execute

class QueryPayResultAction(
    private val orderId: String,
    private val purchaseToken: String,
    private val transactionId: String,
    private val productId: String,
    private val success: ((Any?) -> Unit)?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.run()

    suspend fun CoroutineScope.run() {
        val service = ApiServiceFactory.createService()
        // All four arguments are Strings, so they must follow the constructor's order, because a
        // swap still compiles.
        val body = QueryPayResultRequest(orderId, purchaseToken, transactionId, productId)
        val call = service.notifyInAppPayResult(body)
        success?.invoke(call.execute())
    }
}
