/*
 * Click lambda that calls onLeftClick on the action bar's current actionListener, skipping a null
 * listener.
 */
package app.actionbar

import android.view.View
import com.ellevan.baselibrary.widget.actionBar.ActionBarView

class ActionBarViewLambda(private val actionBarView:ActionBarView): (View) -> Unit {

    override fun invoke(view: View) {
        with(actionBarView.actionListener){this?.onLeftClick()}
    }

}
