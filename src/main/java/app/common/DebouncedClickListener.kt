/*
 * Runs action only when at least intervalMillis has passed since the previous click; subclasses
 * supply action, and rapid repeated taps are dropped.
 */
package app.common

import android.view.View

abstract class DebouncedClickListener(private val intervalMillis: Long) : View.OnClickListener {
    /**
     * Starting at 0 lets the first click through, because the current epoch time exceeds any short
     * interval.
     */
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime >= intervalMillis) {
            action(v)
        }
        // Every click, even a blocked one, restarts the interval
        lastClickTime = currentTime
    }

    abstract fun action(v: View)
}
