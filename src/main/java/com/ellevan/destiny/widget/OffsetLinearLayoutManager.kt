/*
 * Reports a vertical scroll offset built from item heights cached by adapter position, which works
 * for items of differing height. onLayoutCompleted records the height of each visible item after
 * every layout. computeVerticalScrollOffset adds up the cached heights above the first visible
 * item and then corrects for how far that item is scrolled off. Positions that were never laid out
 * count as zero height.
 */
package com.ellevan.destiny.widget

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class OffsetLinearLayoutManager protected constructor() : LinearLayoutManager(null) {

    /** 布局过的各项高度, 按位置 */
    private val heights = HashMap<Int, Int>()

    /**
     * Example: cached heights {0: 100, 1: 150} and first visible position 2 with top -30 give 250
     * - (-30) = 280.
     */
    override fun computeVerticalScrollOffset(state: RecyclerView.State): Int {
        if (childCount == 0) {
            return 0
        } else {
            // Any exception while computing yields an offset of 0.
            return try {
                val firstChild = findFirstVisibleItemPosition()
                val view = findViewByPosition(firstChild)
                // 第一个可见项之前各项的高度之和, 减去它露出的部分
                var offset = 0
                for (position in 0 until firstChild) {
                    offset += heights[position] ?: 0
                }
                offset - (view?.top ?: 0)
            } catch (e: Exception) {
                0
            }
        }
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        val firstVisible = findFirstVisibleItemPosition()
        val lastVisible = findLastVisibleItemPosition()
        // Skips recording when either position is NO_POSITION (-1).
        if (firstVisible >= 0 && lastVisible >= 0 && lastVisible >= firstVisible) {
            for (position in firstVisible..lastVisible) {
                val view = findViewByPosition(position)
                // 记下可见项的高度
                if (view != null) {
                    heights[position] = view.height
                }
            }
        }
    }
}
