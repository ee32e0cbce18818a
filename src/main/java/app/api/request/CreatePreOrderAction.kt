package app.api.request

import app.api.ApiServiceFactory
import com.ellevan.destiny.databean.PreOrderRequest
import com.ellevan.destiny.databean.execute

suspend fun createPreOrderAction(productId: String, success: ((Any?) -> Unit)?) {
    val service = ApiServiceFactory.createService()
    val body = PreOrderRequest(productId)
    val call = service.createPreOrder(body)
    success?.invoke(call.execute())
}
