/*
 * Forwards each action bar callback (left, right, title, menu) to an optional listener; when that
 * listener is null, every click is ignored.
 */
package app.ui.actionbar

import com.ellevan.baselibrary.widget.actionBar.ActionBarView

class ActionBarDelegate(val delegate: ActionBarView.OnActionListener?) : ActionBarView.OnActionListener {
    override fun onLeftClick() {
        delegate?.onLeftClick()
    }

    override fun onRightClick() {
        delegate?.onRightClick()
    }

    override fun onTitleClick() {
        delegate?.onTitleClick()
    }

    override fun onMenuClick() {
        delegate?.onMenuClick()
    }
}
