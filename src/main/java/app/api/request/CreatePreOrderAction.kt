/*
 * Creates a pre-order for one product by building a fresh API service, wrapping the product id in
 * a request body, executing the call and passing the result to the optional callback.
 */
package app.api.request

import kotlinx.coroutines.CoroutineScope
import app.api.ApiServiceFactory
import com.ellevan.destiny.databean.PreOrderRequest
import com.ellevan.destiny.databean.execute

class CreatePreOrderAction(
    private val productId: String,
    private val success: ((Any?) -> Unit)?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.run()

    suspend fun CoroutineScope.run() {
        val service = ApiServiceFactory.createService()
        val body = PreOrderRequest(productId)
        val call = service.createPreOrder(body)
        // The callback gets the result typed as Any?, so callers must cast it themselves.
        success?.invoke(call.execute())
    }
}
