package pay

internal class RetryConnectionAction(private val manager: GooglePayManager) : () -> Unit {
    override fun invoke() {
        manager.billingClient.b(ConnectAction(manager, 2))
    }
}
