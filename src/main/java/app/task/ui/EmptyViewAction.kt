/*
 * Stateless View callback that ignores its argument and does nothing.
 */
package app.task.ui

import android.view.View

object EmptyViewAction : Function1<View, Unit> {
    override fun invoke(it: View) {
        return
    }
}
