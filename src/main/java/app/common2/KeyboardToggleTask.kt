/*
 * TimerTask that toggles the soft keyboard when the timer fires, using the HIDE_IMPLICIT_ONLY
 * flag.
 */
package app.common2

import android.content.Context
import android.view.inputmethod.InputMethodManager
import java.util.TimerTask

class KeyboardToggleTask(private val context: Context) : TimerTask() {

    override fun run() {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputMethodManager?.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }
}
