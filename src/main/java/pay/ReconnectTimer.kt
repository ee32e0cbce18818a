/*
 * Restores purchases when this 10,000 ms periodic task finishes; ticks do nothing.
 */
package pay

import app.common2.PeriodicTask

internal class ReconnectTimer(private val owner: GooglePayManager) : PeriodicTask(10 * 1000L) {

    override fun onTicked() {
    }

    override fun onFinished() {
        owner.restorePurchases()
    }
}
