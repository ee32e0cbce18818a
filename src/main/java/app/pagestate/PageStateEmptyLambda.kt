/*
 * Click lambda that calls onEmptyClick on the layout's current stateClickListener, ignoring the
 * clicked view and skipping a null listener.
 */
package app.pagestate

import android.view.View
import com.ellevan.baselibrary.widget.pagestatelayout.PageStateLayout

class PageStateEmptyLambda(private val pageStateLayout: PageStateLayout):(View) -> Unit {

    override fun invoke(view: View) {
        with(pageStateLayout.stateClickListener){this?.onEmptyClick()}
    }

}
