/*
 * Reports a purchase by sending its product and transaction IDs to the server, then passes the
 * server's response to an optional callback; the instance runs as a suspend block.
 */
package app.api.request

import app.api.ApiServiceFactory
import com.ellevan.destiny.databean.UploadOrderRequest
import com.ellevan.destiny.databean.UploadOrderResponse
import com.ellevan.destiny.databean.execute
import kotlinx.coroutines.CoroutineScope

/** 上传订单 */
class OrderUploader(
    private val productId: String,
    private val transactionId: String,
    private val success: ((UploadOrderResponse) -> Unit)?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.run()


    suspend fun CoroutineScope.run() {
        val response = ApiServiceFactory.createService()
            .uploadOrder(UploadOrderRequest(productId, transactionId)).execute()
        // Not called if the upload throws.
        success?.invoke(response)
    }
}
