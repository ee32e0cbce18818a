/*
 * Adapts a plain lambda into a DebouncedClickListener by forwarding each action call to it.
 */
package app.common

import android.view.View

class FunctionClickListener(
    interval: Long,
    private val action: (View) -> Unit
) : DebouncedClickListener(interval) {
    override fun action(v: View) = action.invoke(v)
}
