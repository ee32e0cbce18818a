/*
 * Forwards an exception's message to the manager as error code 5.
 */
package pay

internal class PurchaseErrorHandler(private val manager: GooglePayManager) : (Exception) -> Unit {
    override fun invoke(it: Exception) {
        val str = it.message
        val errorMsg = it.message
        manager.onError(5, errorMsg)
    }
}
