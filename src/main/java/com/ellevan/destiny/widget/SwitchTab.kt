/*
 * Lays out tab views horizontally in equal shares and tracks which one is selected. Every tab
 * shares one click listener, which reads the tab's index from its tag. A tap on a different tab
 * selects it and calls onTabSelected. A tap on the current tab calls onDoubleTap if it comes
 * within 500 ms of the previous tap, and onReselected otherwise.
 */
package com.ellevan.destiny.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

class SwitchTab @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var currentIndex = 0
    private var tabChangeListener: TabChangeListener? = null

    interface TabChangeListener {
        fun onTabSelected(position: Int)
        fun onReselected()
        fun onDoubleTap()
    }

    init {
        orientation = HORIZONTAL
    }

    private val tabClickListener = object : OnClickListener {
        // Updated on every tap of any tab. For example, selecting tab 1 at 300 ms and tapping it
        // again at 400 ms counts as a double tap.
        private var lastClickTime: Long = 0

        override fun onClick(v: View) {
            // The tag is the Int index set in the tabs setter, and a view tagged with anything
            // else throws here.
            val clickedPosition = v.tag as Int
            if (clickedPosition == currentIndex) {
                if (System.currentTimeMillis() - lastClickTime < 500) {
                    tabChangeListener?.onDoubleTap()
                } else {
                    tabChangeListener?.onReselected()
                }
                currentIndex = clickedPosition
                lastClickTime = System.currentTimeMillis()
                return
            }
            // Selection is updated before the callback, so getCurrentItem already returns the new
            // index inside onTabSelected.
            selectTab(clickedPosition)
            tabChangeListener?.onTabSelected(clickedPosition)
            lastClickTime = System.currentTimeMillis()
        }
    }

    /** The tab views, in order; a tap on one selects it. */
    var tabs: List<View> = emptyList()
        set(value) {
            field = value
            // 新的一组 tab 尚无选中项, 第一次点击任何一个都是选中
            currentIndex = -1
            removeAllViews()
            value.forEachIndexed { index, tab ->
                tab.tag = index
                tab.setOnClickListener(tabClickListener)
                // A zero width with weight 1 gives every tab an equal share of the row.
                addView(tab, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
            }
        }

    /**
     * Only marks views and stores the index; no listener is called. An out-of-range position
     * leaves every tab unselected.
     */
    fun selectTab(position: Int) {
        currentIndex = position
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.isSelected = (position == i)
        }
    }

    /**
     * Returns -1 after tabs is assigned until a tab is tapped.
     */
    fun getCurrentItem(): Int {
        return currentIndex
    }

    fun setCurrentItem(pos: Int) {
        // Goes through the click listener, so callbacks fire, and passing the current index counts
        // as a reselect or double tap. Out-of-range values are ignored.
        if (pos < childCount && pos >= 0) getChildAt(pos).performClick()
    }

    fun setTabChangeListener(changeListener: TabChangeListener?) {
        tabChangeListener = changeListener
    }
}
