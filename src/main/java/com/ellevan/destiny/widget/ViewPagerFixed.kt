/*
 * Wraps both touch entry points in the same catch.
 */
package com.ellevan.destiny.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/** 预览大图的 ViewPager：多指缩放时 ViewPager 抛出的越界异常不再中断触摸 */
class ViewPagerFixed @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {
    /**
     * That one event is then reported as not consumed; any other exception still propagates.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean = try {
        super.onTouchEvent(ev)
    } catch (e: IllegalArgumentException) {
        false
    }

    /**
     * A failing intercept check is reported as no intercept, which leaves the event to the
     * children.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = try {
        super.onInterceptTouchEvent(ev)
    } catch (e: IllegalArgumentException) {
        false
    }
}
