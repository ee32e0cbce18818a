/*
 * Restarts the billing client connection, passing a ConnectAction with argument 2.
 */
package pay

internal class RetryConnectionAction(private val manager: GooglePayManager) : () -> Unit {
    override fun invoke() {
        manager.billingClient.startConnection(ConnectAction(manager, 2))
    }
}
