/*
 * Reports the message as error code 1, then removes that goods id's order.
 */
package pay

internal class ShopLoadFailureHandler(
    private val manager: GooglePayManager,
    private val goodsId: String
) : (String) -> Unit {
    override fun invoke(message: String) {
        manager.onError(1, message)
        GooglePayManager.removeOrder(manager, goodsId)
    }
}
