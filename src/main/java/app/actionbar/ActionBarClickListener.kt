/*
 * Sends a click to one of the action bar view's actionListener callbacks, chosen by the kind code
 * fixed at construction. The listener is read at click time, and nothing runs if it is null.
 */
package app.actionbar

import android.view.View
import com.ellevan.baselibrary.widget.actionBar.ActionBarView

class ActionBarClickListener(view: ActionBarView,kind:Int): View.OnClickListener {
    val view:ActionBarView = view;
    val kind:Int = kind;

    override fun onClick(view: View?) {
         when(kind){
             0-> {
                 with(this.view.actionListener){this?.onLeftClick()}
             }
             1->{
                 with(this.view.actionListener){this?.onSearchClick()}
             }
             2->{
                 with(this.view.actionListener){this?.onTitleClick()}
             }
             else ->{
                 with(this.view.actionListener){this?.onMenuClick()}
             }
         }
    }
}
