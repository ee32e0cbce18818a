/*
 * Exercises shared widgets and helpers one at a time, most built on the application context. Where
 * geometry matters, layOut measures and places the view, and the assertions read visibility,
 * callbacks or positions. The rows adapter gives lists and pagers fixed-height content, so scroll
 * offsets can be worked out by hand.
 */
package com.ellevan.baselibrary.widget

import android.view.View
import app.common.FontLoader
import com.ellevan.baselibrary.widget.pagestatelayout.PageStateLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.graphics.Paint
import app.ui.support.TextTagSpan
import android.widget.ImageView
import com.ellevan.baselibrary.widget.actionBar.ActionBarView
import com.ellevan.destiny.TestHost
import com.ellevan.destiny.ui.me.setting.SettingActivity
import kotlinx.coroutines.Job
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ellevan.destiny.widget.OffsetLinearLayoutManager
import com.ellevan.destiny.widget.SwitchTab
import com.ellevan.destiny.widget.VTabLayout
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Rules the screens rest on: the throttled click, the page states, the views they share. */
@RunWith(RobolectricTestRunner::class)
class CommonPartsTest {
    private val context = RuntimeEnvironment.getApplication()

    /** [count] blank rows, 100 px high. */
    private fun rows(count: Int) = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = count
        // Each row is a plain View, match-parent wide (-1) and 100 px high, so n rows are n × 100
        // px tall.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(View(context).apply { layoutParams = RecyclerView.LayoutParams(-1, 100) }) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
    }

    /** Measures and lays out [view] at exactly [width] by [height], as its parent would. */
    private fun layOut(view: View, width: Int, height: Int) {
        // EXACTLY specs force the size, so the view cannot size itself from its content.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, width, height)
    }

    @Test
    fun aThrottledClickLetsOneClickThroughInItsWindow() {
        val view = View(context)
        var clicks = 0
        FontLoader.setThrottledClickListener(view) { clicks++ }
        view.performClick()
        // The second click comes straight after the first, falls inside the throttle window and is
        // dropped.
        view.performClick()
        assertEquals(1, clicks)
        // After 350 ms the window has passed, so the third click goes through.
        Thread.sleep(350)
        view.performClick()
        assertEquals(2, clicks)
    }

    @Test
    fun thePageStateLayoutShowsTheStateAskedForAndReportsItsTap() {
        val layout = PageStateLayout(context)
        val content = View(context).also { layout.addView(it) }
        var emptyTaps = 0
        layout.setOnPageStateClickListener(object : PageStateLayout.OnPageStateClickListener {
            override fun onEmptyClick() { emptyTaps++ }
            override fun onNetErrorClick() {}
            override fun onDataErrorClick() {}
        })
        layout.showEmpty()
        assertEquals(View.VISIBLE, layout.emptyView.visibility)
        assertEquals(View.GONE, layout.netErrorView.visibility)
        // Content turns INVISIBLE, not GONE, while the empty view shows, and the error view turns
        // GONE.
        assertEquals(View.INVISIBLE, content.visibility)
        layout.emptyView.performClick()
        assertEquals(1, emptyTaps)
        layout.showContent()
        assertEquals(View.GONE, layout.emptyView.visibility)
        assertEquals(View.VISIBLE, content.visibility)
    }

    @Test
    fun aScreensWorkGoesOnThroughARotationAndStopsWhenTheScreenCloses() {
        TestHost.logIn()
        val screen = TestHost.build(SettingActivity::class.java).setup()
        val work = Job()
        // The job is handed to the view model, which outlives the rotation and has its jobs
        // cancelled when the screen is destroyed.
        screen.get().mViewModel.addJob(work)
        // recreate runs a configuration change, and the job must stay active across it.
        screen.recreate()
        assertTrue(work.isActive)
        screen.pause().stop().destroy()
        assertTrue(work.isCancelled)
    }

    @Test
    fun theTitleBarsSearchAndMenuStandSideBySide() {
        val bar = ActionBarView(context).apply { setMode(2) }
        layOut(bar, 400, 50)
        // The first visible image is skipped and the next two become search and menu in layout
        // order, so mode 2 must show at least three.
        val (search, menu) = TestHost.views(bar, ImageView::class.java).filter { it.visibility == View.VISIBLE }.drop(1)
        assertTrue(search.right <= menu.left)
    }

    @Test
    fun theFirstTapOnANewSetOfTabsSelectsTheFirstTab() {
        val tabs = SwitchTab(context).apply { tabs = listOf(View(context), View(context)) }
        var selected = -1
        tabs.setTabChangeListener(object : SwitchTab.TabChangeListener {
            override fun onTabSelected(position: Int) { selected = position }
            override fun onReselected() {}
            override fun onDoubleTap() {}
        })
        // Selecting 0 on a fresh set must call onTabSelected even though 0 may be where the tabs
        // start.
        tabs.setCurrentItem(0)
        assertEquals(0, selected)
        assertTrue(tabs.getChildAt(0).isSelected)
    }

    @Test
    fun aTabLayoutTakesAPagerWithNoPages() {
        val pager = ViewPager2(context).apply { adapter = rows(0) }
        val tabs = VTabLayout(context)
        // A pager with no items and no titles gives zero tab holders without throwing.
        tabs.setupWithViewPager(pager, emptyList())
        assertEquals(0, tabs.tabHolders.size)
    }

    @Test
    fun aListLaidOutByTheOffsetManagerReportsHowFarItIsScrolled() {
        val list = RecyclerView(context)
        // getDeclaredConstructor with isAccessible reaches the no-argument constructor whatever
        // its visibility.
        list.layoutManager = OffsetLinearLayoutManager::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        list.adapter = rows(5)
        layOut(list, 100, 250)
        // Five 100 px rows in a 250 px list can scroll 250 px, so 150 fits and the offset must
        // equal it exactly.
        list.scrollBy(0, 150)
        assertEquals(150, list.computeVerticalScrollOffset())
    }

    @Test
    fun aTextTagWithATallPictureMakesItsLineTaller() {
        val line = Paint.FontMetricsInt()
        // getSize writes the line metrics into the FontMetricsInt passed in, and the check needs
        // descent minus ascent of at least 60.
        TextTagSpan(null, 20, 60).getSize(Paint().apply { textSize = 20f }, "tag", 0, 3, line)
        assertTrue(line.descent - line.ascent >= 60)
    }
}
