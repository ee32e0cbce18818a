/*
 * Records where each gesture starts and, once the gesture turns sideways, stops intercepting until
 * the next down event.
 */
package com.ellevan.destiny.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

/** Pull to refresh that leaves sideways drags to the pager inside it. */
class VpSwipRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SwipeRefreshLayout(context, attrs) {

    private val slop = ViewConfiguration.get(context).scaledTouchSlop
    private var startX = 0f
    private var startY = 0f
    private var sideways = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x
                startY = ev.y
                sideways = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = abs(ev.x - startX)
                // && binds tighter than ||. For example, with a slop of 8, a move of 20 px across
                // and 5 px down marks the gesture sideways, and later moves skip the check.
                if (sideways || dx > slop && dx > abs(ev.y - startY)) {
                    sideways = true
                    return false
                }
            }
        }
        // All other events, vertical moves included, go to the refresh logic.
        return super.onInterceptTouchEvent(ev)
    }
}
