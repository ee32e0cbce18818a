/*
 * Turns a countdown timer that starts at Long.MAX_VALUE into a repeating tick; any exception from
 * either callback is caught and its stack trace printed.
 */
package app.common2

import android.os.CountDownTimer

open class PeriodicTask(millisTick: Long): CountDownTimer(Long.MAX_VALUE, millisTick) {

    override fun onFinish() {
        try { onFinished() } catch (ignored: Exception) { ignored.printStackTrace() }
    }

    override fun onTick(millisUntilFinished: Long) {
        try { onTicked() } catch (ignored: Exception) { ignored.printStackTrace() }
    }

    /**
     * Unless a subclass overrides this, each tick only prints this exception's stack trace.
     */
    open fun onTicked() {
        throw NullPointerException()
    }

    open fun onFinished() {

    }
}
