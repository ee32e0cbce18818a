package com.ellevan.baselibrary.widget

import android.view.View
import app.common.FontLoader
import com.ellevan.baselibrary.widget.pagestatelayout.PageStateLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Rules the screens rest on: the throttled click and the page states. */
@RunWith(RobolectricTestRunner::class)
class CommonPartsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aThrottledClickLetsOneClickThroughInItsWindow() {
        val view = View(context)
        var clicks = 0
        FontLoader.setThrottledClickListener(view) { clicks++ }
        view.performClick()
        view.performClick()
        assertEquals(1, clicks)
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
        assertEquals(View.INVISIBLE, content.visibility)
        layout.emptyView.performClick()
        assertEquals(1, emptyTaps)
        layout.showContent()
        assertEquals(View.GONE, layout.emptyView.visibility)
        assertEquals(View.VISIBLE, content.visibility)
    }
}
