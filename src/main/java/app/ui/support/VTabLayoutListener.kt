package app.ui.support

import android.view.ViewTreeObserver
import com.ellevan.destiny.widget.VTabLayout

class VTabLayoutListener(private val tabLayout: VTabLayout) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // 首次布局完成后计算各指示器位置（在标签内居中）
        if (!tabLayout.positionsInitialized) {
            tabLayout.positionsInitialized = true
            val size = tabLayout.tabHolders.size
            for (i in 0 until size) {
                val tabView = tabLayout.tabHolders[i].tabView
                val container = tabLayout.tabHolders[i].container
                val x = container.x + tabView.x
                val y = container.y + tabView.y
                tabLayout.indicatorPositions[i].x =
                    x + (tabView.width - tabLayout.indicatorPositions[i].width) / 2 + tabLayout.indicatorOffsetX
                tabLayout.indicatorPositions[i].y =
                    y + (tabView.height - tabLayout.indicatorPositions[i].height) / 2 + tabLayout.indicatorOffsetY
            }
            tabLayout.moveIndicatorTo(tabLayout.currentIndex)
        }
    }
}
