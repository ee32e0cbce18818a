/*
 * After the first global layout, centers each tab's indicator over its title, then moves the
 * indicator to the selected tab.
 */
package app.ui.support

import android.view.ViewTreeObserver
import com.ellevan.destiny.widget.VTabLayout

class VTabLayoutListener(private val tabLayout: VTabLayout) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // 首次布局完成后计算各指示器位置（在标签内居中）
        if (!tabLayout.initialized) {
            // The flag is set first so later layout passes skip this recomputation.
            tabLayout.initialized = true
            val size = tabLayout.tabHolders.size
            for (i in 0 until size) {
                val tabView = tabLayout.tabHolders[i].title
                val container = tabLayout.tabHolders[i].root
                val x = container.x + tabView.x
                val y = container.y + tabView.y
                // For example, a title at x 40 and width 100 with an indicator width of 60 gives
                // translationX 40 + 20 = 60.
                tabLayout.tabBounds[i].translationX =
                    x + (tabView.width - tabLayout.tabBounds[i].width) / 2
                tabLayout.tabBounds[i].translationY =
                    y + (tabView.height - tabLayout.tabBounds[i].height) / 2
            }
            tabLayout.moveIndicator(tabLayout.selectedIndex)
        }
    }
}
