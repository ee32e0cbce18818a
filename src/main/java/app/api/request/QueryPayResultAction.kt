package app.api.request

import app.api.ApiServiceFactory
import com.ellevan.destiny.databean.QueryPayResultRequest
import com.ellevan.destiny.databean.execute

suspend fun queryPayResultAction(orderId: String, purchaseToken: String, transactionId: String, productId: String, success: ((Any?) -> Unit)?) {
    val service = ApiServiceFactory.createService()
    val body = QueryPayResultRequest(orderId, purchaseToken, transactionId, productId)
    val call = service.notifyInAppPayResult(body)
    success?.invoke(call.execute())
}
