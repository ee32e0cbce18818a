/*
 * Shared click function whose invoke ignores the view and does nothing.
 */
package app.ui.support

import android.view.View

object NoOpViewClickLambda : (View) -> Unit {
    override fun invoke(view: View) {}
}
