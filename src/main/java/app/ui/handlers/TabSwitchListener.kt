/*
 * Tab listener that shows the fragment at the selected index; double taps and reselection are
 * ignored.
 */
package app.ui.handlers

import com.ellevan.destiny.ui.main.MainActivity
import com.ellevan.destiny.widget.SwitchTab

/**
 * 标签切换监听器
 */
class TabSwitchListener(private val activity: MainActivity) : SwitchTab.TabChangeListener {
    override fun onTabSelected(index: Int) {
        activity.showFragment(index)
    }

    override fun onDoubleTap() {
    }

    override fun onReselected() {
    }
}
