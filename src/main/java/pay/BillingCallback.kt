/*
 * Receives a purchase's outcome: cancelled, failed, or succeeded with its order id.
 */
package pay

/** 支付结果回调 */
interface BillingCallback {
    fun onCancelled()

    fun onFailed()

    fun onSuccess(orderId: String)
}
