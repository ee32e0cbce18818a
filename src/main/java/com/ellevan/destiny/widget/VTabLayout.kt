/*
 * Binds a horizontal tab strip to a ViewPager2 and moves a highlight indicator under the tabs as
 * pages scroll. setupWithViewPager builds one inflated TabHolder and one measured TabBounds per
 * page and places the tabs in a LinearLayout, either weighted equally or inside a
 * HorizontalScrollView, with an optional indicator view behind them. The pager callback sends
 * scroll offsets to updateIndicator, which slides the indicator between neighbouring TabBounds
 * through a ViewWrapper, and sends page selection to selectTab, which restyles the titles and
 * scrolls the strip. tabHolders and tabBounds are indexed by page, so setupWithViewPager always
 * clears and rebuilds them together.
 */
package com.ellevan.destiny.widget

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import app.databinding.FooterBinding
import app.ui.dpToPx
import app.ui.setVisibleOrGone
import app.ui.support.VTabClickListener
import app.ui.support.VTabLayoutListener
import com.ellevan.baselibrary.widget.VTextView
import com.ellevan.destiny.R
import com.ellevan.destiny.utils.ViewWrapper

/**
 * Styling comes from the R.styleable.VTabLayout attributes read in init, and all sizes are kept in
 * pixels.
 */
class VTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Kept so its callback can be unregistered before another pager is bound.
     */
    private var viewPager: ViewPager2? = null
    private var tabContainer: LinearLayout? = null
    private var scrollView: HorizontalScrollView? = null
    /**
     * Exists only when indicatorBackgroundRes is non-zero; otherwise the safe calls in
     * moveIndicator and the wrapper check in updateIndicator make indicator updates no-ops.
     */
    private var indicator: View? = null
    var initialized = false
    private var indicatorWrapper: ViewWrapper? = null
    /**
     * -1 means nothing is selected yet, which selectTab treats as the first selection.
     */
    var selectedIndex = -1

    // 0 = scrollable tabs, 1 = tabs share the width equally
    private var mode = 1
    private var unselectedColor = Color.GRAY
    private var selectedColor = Color.BLACK
    private var textSize = 0
    private var selectedTextSize = 0
    /**
     * Holds one entry per page, in page order, and is the source that moveIndicator and
     * updateIndicator copy the indicator's size and position from.
     */
    val tabBounds = ArrayList<TabBounds>()
    private var unselectedBold = false
    private var selectedBold = false
    private var paddingStart = 0
    private var paddingEnd = 0
    private var firstTabExtraStart = 0
    private var lastTabExtraEnd = 0
    private var indicatorBackgroundRes = 0
    private var tabHeight = 0
    /**
     * A value of zero or less means each tab's width is measured from its title text instead.
     */
    private var tabWidth = 0
    private var minTabSpacing = 0
    private var tabGap = 0
    private var textPadding = 0

    val tabHolders = ArrayList<TabHolder>()

    /**
     * Remembers the last two scroll states so onPageScrolled can tell a user drag from a
     * programmatic settle.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        private var previousState = 0
        private var currentState = 0

        override fun onPageScrollStateChanged(state: Int) {
            previousState = currentState
            currentState = state
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // Using ViewPager2's states, 1 = dragging and 2 = settling. A settle that starts from
            // idle (a setCurrentItem jump such as 0 to 3) skips restyling, so tabs 1 and 2 are not
            // highlighted along the way, while the settle after a drag still restyles.
            val updateSelection = currentState != 2 || previousState == 1
            updateIndicator(this@VTabLayout, position, positionOffset, updateSelection)
        }

        override fun onPageSelected(position: Int) {
            val layout = this@VTabLayout
            val defaultPage = DEFAULT_PAGE
            // selectTab ignores a position that is already selected, so a click that already
            // selected the tab and moved the pager does not run twice.
            layout.selectTab(position, true)
        }
    }

    init {
        // Fallback sizes, overwritten below by the attribute defaults, which are the same dp
        // values.
        textSize = dpToPx(14, context)
        selectedTextSize = dpToPx(16, context)
        val array = context.obtainStyledAttributes(attrs, R.styleable.VTabLayout)
        mode = array.getInt(R.styleable.VTabLayout_vtl_mode, 1)
        val unselectedColorRes = array.getResourceId(R.styleable.VTabLayout_vtl_unselected_color, android.R.color.darker_gray)
        unselectedColor = ContextCompat.getColor(context, unselectedColorRes)
        val selectedColorRes = array.getResourceId(R.styleable.VTabLayout_vtl_selected_color, android.R.color.black)
        selectedColor = ContextCompat.getColor(context, selectedColorRes)
        textSize = array.getDimensionPixelSize(R.styleable.VTabLayout_vtl_unselected_text_size, dpToPx(14, context))
        selectedTextSize = array.getDimensionPixelSize(R.styleable.VTabLayout_vtl_selected_text_size, dpToPx(16, context))
        unselectedBold = array.getBoolean(R.styleable.VTabLayout_vtl_unselected_bold, false)
        selectedBold = array.getBoolean(R.styleable.VTabLayout_vtl_selected_bold, false)
        paddingStart = array.getDimensionPixelSize(R.styleable.VTabLayout_vtl_padding_start, 0)
        paddingEnd = array.getDimensionPixelSize(R.styleable.VTabLayout_vtl_padding_end, 0)
        firstTabExtraStart = array.getDimensionPixelSize(R.styleable.VTabLayout_vtl_first_extra_start, 0)
        lastTabExtraEnd = array.getDimensionPixelSize(R.styleable.VTabLayout_vtl_last_extra_end, 0)
        indicatorBackgroundRes = array.getResourceId(R.styleable.VTabLayout_vtl_indicator_background, 0)
        tabWidth = array.getDimensionPixelSize(R.styleable.VTabLayout_vtl_item_width, 0)
        tabHeight = array.getDimensionPixelSize(R.styleable.VTabLayout_vtl_item_height, 0)
        minTabSpacing = array.getDimensionPixelSize(R.styleable.VTabLayout_vtl_item_min_spacing, 0)
        tabGap = array.getDimensionPixelSize(R.styleable.VTabLayout_vtl_item_spacing, 0)
        textPadding = array.getDimensionPixelSize(R.styleable.VTabLayout_vtl_item_text_padding, 0)
        array.getInt(R.styleable.VTabLayout_vtl_indicator_duration, 400)
        array.recycle()
        viewTreeObserver.addOnGlobalLayoutListener(VTabLayoutListener(this))
    }

    /**
     * Resets every title to the unselected style, then applies the selected style to one; an index
     * outside tabHolders throws.
     */
    private fun setSelectedTabView(position: Int) {
        for (holder in tabHolders) {
            val t = holder.title
            t.setTextColor(unselectedColor)
            t.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
            t.setTextBold(unselectedBold)
        }
        val t = tabHolders[position].title
        t.setTextColor(selectedColor)
        t.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize.toFloat())
        t.setTextBold(selectedBold)
    }

    fun moveIndicator(i: Int) {
        // -1 is the "nothing selected" value of selectedIndex.
        if (i == -1) {
            return
        }
        indicator?.translationX = tabBounds[i].translationX
        indicator?.translationY = tabBounds[i].translationY
        indicator?.layoutParams?.let {
            it.width = tabBounds[i].width
            it.height = tabBounds[i].height
        }
    }

    fun selectTab(index: Int, smoothScroll: Boolean) {
        if (selectedIndex != index) {
            setSelectedTabView(index)
            val previousIndex = selectedIndex
            // The indicator jumps straight to the tab only on the first selection; later moves
            // come from updateIndicator while the pager scrolls.
            if (indicator != null && previousIndex == -1) {
                moveIndicator(index)
            }
            selectedIndex = index
            if (smoothScroll) {
                // setCurrentItem triggers onPageSelected, which calls back here but stops because
                // selectedIndex already equals index.
                viewPager?.setCurrentItem(index)
            }
            // Scrolling the strip applies only to scrollable mode; in equal-width mode every tab
            // is already visible.
            if (mode == 0) {
                // Keep the selected tab visible inside the scroll view
                val scrollLocation = IntArray(2)
                scrollView?.getLocationInWindow(scrollLocation)
                val tabView = tabHolders[selectedIndex].title
                val tabLocation = IntArray(2)
                tabView.getLocationInWindow(tabLocation)
                val current = selectedIndex
                // When the first tab is clipped on the left, the strip scrolls fully back to the
                // start.
                if (current == 0 && tabLocation[0] < scrollLocation[0]) {
                    scrollView?.scrollTo(0, 0)
                } else {
                    val itemCount = viewPager?.adapter?.itemCount ?: 0
                    if (current == itemCount - 1) {
                        val tabLeft = tabLocation[0]
                        val tabRight = tabView.width + tabLeft
                        val scrollLeft = scrollLocation[0]
                        val scroll = scrollView!!
                        // When the last tab sticks out past the right edge, scrolling to the
                        // container width lets HorizontalScrollView clamp to its maximum scroll,
                        // and the return skips centring.
                        if (tabRight > scroll.width + scrollLeft) {
                            scrollView?.scrollTo(tabContainer!!.width, 0)
                            return
                        }
                    }
                    // Center the selected tab
                    val tabX = tabLocation[0].toFloat()
                    val tabCenter = tabView.width * 0.5F + tabX
                    val scrollX = scrollLocation[0].toFloat()
                    val scroll = scrollView!!
                    // Window coordinates are compared. Example: a scroll view at x=0 that is 400
                    // wide and a tab at x=500 that is 100 wide give tabCenter 550 and offset 550 −
                    // 200 = 350, which brings the tab's centre to the middle.
                    val offset = tabCenter - (scroll.width * 0.5F + scrollX)
                    scrollView?.scrollBy(offset.toInt(), 0)
                }
            }
        }
    }

    fun setupWithViewPager(pager: ViewPager2, titles: List<String>) {
        removeAllViews()
        tabBounds.clear()
        tabHolders.clear()
        selectedIndex = -1
        // The old pager's callback is dropped first so it no longer drives this layout.
        viewPager?.unregisterOnPageChangeCallback(pageChangeListener)
        viewPager = pager
        val adapter = pager.adapter ?: return
        // With no adapter or a title count that differs from the page count, the layout stays
        // empty and no callback is registered.
        if (titles.size != adapter.itemCount) {
            return
        }
        val context = getContext()
        tabContainer = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        val itemCount = adapter.itemCount
        for (i in 0 until itemCount) {
            val tabHolder = TabHolder()
            tabHolders.add(tabHolder)
            val root = tabHolder.root
            val title = tabHolder.title
            title.setText(titles[i])
            // Set before measuring, so the width below uses the unselected text size.
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
            title.setTextColor(unselectedColor)
            title.setTextBold(unselectedBold)
            title.setGravity(Gravity.CENTER)
            title.setMaxLines(1)
            title.setEllipsize(TextUtils.TruncateAt.END)
            val bounds = TabBounds()
            var width = tabWidth
            if (width <= 0) {
                // Example: a title measuring 60px with textPadding 24 gives a tab width of 84.
                val textWidth = title.paint.measureText(titles[i]).toInt()
                width = textWidth + textPadding
            }
            bounds.width = width
            bounds.height = tabHeight
            tabBounds.add(bounds)
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT)
            // In equal-width mode every tab gets zero width and weight 1 and no padding. In
            // scrollable mode the first tab gets the extra start padding and the last tab the
            // extra end padding; with a single tab only the first-tab branch runs.
            if (mode == 1) {
                params.width = 0
                params.weight = 1.0F
            } else if (i == 0) {
                root.setPadding(paddingStart + firstTabExtraStart, 0, paddingEnd, 0)
            } else if (i == adapter.itemCount - 1) {
                root.setPadding(paddingStart, 0, paddingEnd + lastTabExtraEnd, 0)
            } else {
                root.setPadding(paddingStart, 0, paddingEnd, 0)
            }
            tabContainer?.addView(root, params)
            root.setOnClickListener(VTabClickListener(this, i))
        }
        if (indicatorBackgroundRes != 0) {
            val view = View(context)
            // Starts at 0×0 until moveIndicator or updateIndicator sets its size.
            view.layoutParams = LayoutParams(0, 0)
            view.setBackgroundResource(indicatorBackgroundRes)
            indicator = view
            indicatorWrapper = ViewWrapper(view)
            // Index 0 puts the indicator beneath the tab container, which is added afterwards.
            addView(view, 0)
        }
        if (mode == 0) {
            // 2 is View.OVER_SCROLL_NEVER, and -2/-1 are WRAP_CONTENT/MATCH_PARENT.
            val scroll = HorizontalScrollView(context).apply { overScrollMode = 2 }
            scroll.setScrollBarSize(0)
            scroll.addView(tabContainer, ViewGroup.LayoutParams(-2, -1))
            scrollView = scroll
            addView(scroll, ViewGroup.LayoutParams(-2, -1))
        } else {
            addView(tabContainer, ViewGroup.LayoutParams(-1, -1))
        }
        // Styles tab 0 and places the indicator on it without moving the pager, since smoothScroll
        // is false.
        if (tabHolders.isNotEmpty()) selectTab(0, false)
        // Registered only after the lists are filled, so callbacks always index populated lists.
        viewPager?.registerOnPageChangeCallback(pageChangeListener)
    }

    /**
     * Affects only the tab at index 1 and does nothing when there are fewer than two tabs.
     */
    fun setSecondDotVisible(visible: Boolean) {
        if (1 < tabHolders.size) {
            tabHolders[1].dot.setVisibleOrGone(visible)
        }
    }

    inner class TabHolder {
        val root: View
        val title: VTextView
        val dot: View

        init {
            // Inflated without a parent; the layout params come from the later addView into
            // tabContainer.
            val binding = DataBindingUtil.inflate<FooterBinding>(LayoutInflater.from(this@VTabLayout.context), R.layout.widget_tab_with_dot, null, false)
            root = binding.root
            title = binding.tvTitle
            dot = binding.vDot
        }
    }

    /**
     * Gives the indicator size and offset for one tab, read by moveIndicator and updateIndicator.
     */
    class TabBounds {
        var width = 0
        var height = 0
        var translationX = 0f
        var translationY = 0f
    }

    companion object {
        @JvmField
        val DEFAULT_PAGE = 0

        // Interpolates the indicator between the current tab and the next one while paging
        fun updateIndicator(layout: VTabLayout, i: Int, positionOffset: Float, updateSelection: Boolean) {
            // Finds the nearest page. Example: i=1 with offset 0.6 rounds to 2, so tab 2 takes the
            // selected style once the swipe passes halfway.
            val round = Math.round(i + positionOffset)
            if (round >= 0 && round < layout.tabBounds.size) {
                val wrapper = layout.indicatorWrapper
                if (wrapper != null) {
                    // Example: tab 1 at x=100 width 80 and tab 2 at x=200 width 120 with offset
                    // 0.25 give x = 100 + 25 = 125 and width 80 + 10 = 90.
                    if (positionOffset != 0.0F && i != layout.tabBounds.size - 1) {
                        val bounds = layout.tabBounds
                        val next = i + 1
                        val dx = bounds[next].translationX - bounds[i].translationX
                        val dw = bounds[next].width - bounds[i].width
                        wrapper.translationX = dx * positionOffset + bounds[i].translationX
                        wrapper.width = (positionOffset * dw + bounds[i].width).toInt()
                    } else {
                        // At rest or on the last tab, the indicator snaps to tab i's bounds
                        // because there is no next tab to blend toward.
                        wrapper.translationX = layout.tabBounds[i].translationX
                        wrapper.width = layout.tabBounds[i].width
                    }
                }
                if (updateSelection) {
                    // Only restyles the titles; selectedIndex and the strip's scroll position
                    // change later through onPageSelected.
                    layout.setSelectedTabView(round)
                }
            }
        }
    }
}
