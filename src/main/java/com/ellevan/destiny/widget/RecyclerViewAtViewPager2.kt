/*
 * A RecyclerView that decides, during each touch gesture, whether its parent may take over the
 * touch. On down it records the start point and blocks interception. On each move it keeps the
 * gesture only while the motion is mostly horizontal and the list can still scroll that way. On up
 * or cancel it lets the parent intercept again.
 */
package com.ellevan.destiny.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class RecyclerViewAtViewPager2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {
    private var downX = 0
    private var downY: Int = 0

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x.toInt()
                downY = ev.y.toInt()
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val currentX = ev.x.toInt()
                val currentY = ev.y.toInt()
                val deltaX = abs(currentX - downX)
                val deltaY = abs(currentY - downY)
                
                // 检查是否可以继续横向或纵向滑动
                val canScrollH = canScrollHorizontally(downX - currentX)
                // Both values are start minus current, so a finger moving left gives a positive
                // value, which asks whether the list can scroll further toward its end.
                val canScrollV = canScrollVertically(downY - currentY)
                
                // Ties, including no movement at all, fall to the vertical branch and release the
                // parent.
                if (deltaX > deltaY) {
                    // 横向滑动：还能横向滑动时不让父级拦截
                    parent.requestDisallowInterceptTouchEvent(canScrollH)
                } else {
                    // 纵向滑动：交给父级处理
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
