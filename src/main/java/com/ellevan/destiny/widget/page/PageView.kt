/*
 * Hands sizing and drawing to a lazily made TxtPageLoader and maps the up event of each touch to a
 * page turn or to the menu. touchListener hears touch start, cancel, end and menu toggles, and it
 * can veto page turns. scrollAnimFinishedListener's onTouchEnd hears only turns that succeed.
 */
package com.ellevan.destiny.widget.page

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import reader.page.PageLoader
import reader.page.TxtPageLoader

/**
 * 阅读页：绘制 PageLoader 的当前页；点按左侧上一页、右侧下一页、中间呼出菜单
 */
class PageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    interface PageListener {
        fun cancel() {}
        fun onInterceptTouch(): Boolean = true
        fun onMenuToggle() {}
        fun onTouchStart() {}
        fun onTouchEnd() {}
    }

    val pageLoader: PageLoader by lazy { TxtPageLoader(this) }
    private var touchListener: PageListener? = null
    private var scrollAnimFinishedListener: PageListener? = null

    fun setTouchListener(listener: PageListener) {
        touchListener = listener
    }

    fun setOnScrollAnimFinishedListener(listener: PageListener) {
        scrollAnimFinishedListener = listener
    }

    fun refreshPage() = invalidate()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The loader learns the new size before any draw uses it.
        pageLoader.prepareDisplay(w, h)
    }

    override fun onDraw(canvas: Canvas) {
        pageLoader.drawPage(canvas)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> touchListener?.onTouchStart()
            MotionEvent.ACTION_CANCEL -> touchListener?.cancel()
            MotionEvent.ACTION_UP -> {
                touchListener?.onTouchEnd()
                // A null listener does not veto turns, because null is not false.
                if (touchListener?.onInterceptTouch() == false) return true
                // For example, a width of 900 sends x below 300 to prev, x above 600 to next, and
                // anything in between to the menu.
                val turned = when {
                    event.x < width / 3f -> pageLoader.prev()
                    event.x > width * 2 / 3f -> pageLoader.next()
                    else -> {
                        touchListener?.onMenuToggle()
                        false
                    }
                }
                if (turned) scrollAnimFinishedListener?.onTouchEnd()
            }
        }
        // Consuming every event, the down event included, keeps the rest of the gesture coming to
        // this view.
        return true
    }
}
