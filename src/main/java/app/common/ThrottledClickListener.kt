/*
 * Base click listener that calls onThrottledClick only when enough time has passed since the last
 * accepted click.
 */
package app.common

import android.view.View

abstract class ThrottledClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()

        // Only accepted clicks move lastClickTime forward, so rejected clicks never extend the
        // waiting period.
        if (now - lastClickTime >= throttleInterval) {
            lastClickTime = now
            onThrottledClick()
        }
    }

    abstract fun onThrottledClick()

    companion object {
        // Single shared cooldown (1000ms) across all buttons globally
        private const val throttleInterval = 1000L
        private var lastClickTime = 0L
    }
}
