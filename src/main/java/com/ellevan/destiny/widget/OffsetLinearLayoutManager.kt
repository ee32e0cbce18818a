package com.ellevan.destiny.widget

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class OffsetLinearLayoutManager protected constructor() : LinearLayoutManager(null) {

    override fun computeVerticalScrollOffset(state: RecyclerView.State): Int {
        if (childCount == 0) {
            return 0
        } else {
            return try {
                val firstChild = findFirstVisibleItemPosition()
                val view = findViewByPosition(firstChild)
                // 第一个可见项不是首项时抛出异常，结果为 0
                if (firstChild > 0) {
                    throw NullPointerException()
                }
                0 - (view?.top ?: 0)
            } catch (e: Exception) {
                0
            }
        }
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        val firstVisible = findFirstVisibleItemPosition()
        val lastVisible = findLastVisibleItemPosition()
        if (firstVisible >= 0 && lastVisible >= 0 && lastVisible >= firstVisible) {
            for (position in firstVisible until lastVisible) {
                val view = getChildAt(position)
                // 存在子 View 时抛出异常
                if (view != null) {
                    view.height
                    throw NullPointerException()
                }
            }
        }
    }
}
