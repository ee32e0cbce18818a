/*
 * Robolectric tests of the library: the visual page's three rows and the taps that open a book,
 * the date tag of an update, the novels page's categories and banner, the empty and error states
 * when the server is stopped, and a deep link to the novels page. Each tap is checked by the class
 * and novel_id extra of the next activity the main screen started. Book views are found by
 * position in a RecyclerView or by exact text.
 */
package com.ellevan.destiny.ui.reading

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellevan.destiny.TestHost
import com.ellevan.destiny.ui.reading.text.TxtBookDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import analytics.AnalyticsTracker
import com.google.gson.JsonParser
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import com.ellevan.destiny.ui.reading.text.TxtCategoryFragment
import app.common2.DeepLinkRouter
import com.ellevan.destiny.R
import org.junit.Assert.assertTrue
import com.ellevan.destiny.ui.main.MainActivity
import com.ellevan.destiny.ui.reading.text.TxtBookFragment
import com.google.android.material.imageview.ShapeableImageView
import app.bookcatalog.BannerViewHolder
import app.bookcatalog.GridBookListViewHolder
import app.bookcatalog.PublishDateViewHolder
import app.bookcatalog.ShelfBookListViewHolder
import com.ellevan.destiny.ui.reading.visual.VisualBookDetailActivity
import com.ellevan.destiny.ui.reading.visual.VisualBookFragment
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LibraryTest {
    /** The library's page of [T], once the library has made it. */
    private inline fun <reified T> page(main: MainActivity) =
        main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<T>().firstOrNull()

    /** [main] has started [screen] for book [bookId]. */
    private fun assertOpened(main: MainActivity, screen: Class<*>, bookId: Int) {
        val next = TestHost.waitFor { shadowOf(main).nextStartedActivity }
        assertEquals(screen.name, next.component!!.className)
        // The default is -1 when the extra is missing, so a start that carries no id fails the
        // check.
        assertEquals(bookId, next.getIntExtra("novel_id", -1))
    }

    /** The date tag of the first book in [visual]'s Updates row. */
    private fun updatesTag(visual: VisualBookFragment): TextView {
        // Position 1 is the Updates row. The cast to a nullable type yields null while the holder
        // isn't laid out yet, so the wait goes on.
        val updates = TestHost.waitFor { visual.mBinding.recycler.findViewHolderForAdapterPosition(1) as ShelfBookListViewHolder? }
        return TestHost.waitFor { updates.itemBinding.recycler.findViewHolderForAdapterPosition(0) as PublishDateViewHolder? }.itemBinding.tvTime
    }

    private fun text(root: View, text: String) = TestHost.views(root, TextView::class.java).firstOrNull { it.text.toString() == text }

    @Test
    fun theVisualPageListsTheServersBooksInTheirSectionsAndATapOpensTheBook() {
        val main = TestHost.startMain()
        val visual = TestHost.waitFor { page<VisualBookFragment>(main)?.takeIf { it.adapter.itemCount == 3 } }
        // Positions 0, 1 and 2 hold the banner, the Updates shelf and the Popular grid, whose view
        // types are 0, 2 and 1.
        assertEquals(listOf(0, 2, 1), (0 until 3).map { visual.adapter.getItemViewType(it) })
        val tag = updatesTag(visual)
        assertTrue(tag.isShown && tag.text.toString() in setOf("11/20", "Friday")) // The Crimson Oath, out on Friday 2026-11-20
        visual.mBinding.recycler.scrollToPosition(2)
        val grid = TestHost.waitFor { visual.mBinding.recycler.findViewHolderForAdapterPosition(2) as GridBookListViewHolder? }
        assertEquals("Popular", grid.itemBinding.emptyText.text.toString())
        // The second book of the Popular grid is tapped, and the test expects it to be book 102.
        TestHost.waitFor { grid.itemBinding.recyclerView.findViewHolderForAdapterPosition(1) }.itemView.performClick()

        assertOpened(main, VisualBookDetailActivity::class.java, 102)
        // the recommended books' carousel: a tap on the first opens it and counts it as the first shown
        visual.mBinding.recycler.scrollToPosition(0)
        // The carousel's first child is the RecyclerView that holds its pages, so the current
        // item's holder is looked up there.
        val carousel = TestHost.waitFor { visual.mBinding.recycler.findViewHolderForAdapterPosition(0) as BannerViewHolder? }.itemBinding.viewPager
        TestHost.runFor(seconds = 1)
        TestHost.waitFor { (carousel.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(carousel.currentItem) }.itemView.performClick()
        assertOpened(main, VisualBookDetailActivity::class.java, 101)
        val click = TestHost.waitFor { AnalyticsTracker.handler!!.openDatabase()!!.let { db -> db.eventDao.queryBatch().also { db.close() } }.firstOrNull { it.event_id == "book_click_recommend" } }
        assertEquals("0", JsonParser.parseString(click.event_data).asJsonObject["book_show_index"].asString)
    }

    @Test
    fun anUpdateFromLastYearOnTodaysDayIsTaggedWithItsDateNotAWeekday() {
        val lastYear = LocalDateTime.now().minusYears(1)
        // The seed is changed before the main screen starts: the first book's publish_date becomes
        // this time one year ago, in the server's format.
        val main = TestHost.startMain { TestHost.seed().getAsJsonArray("books")[0].asJsonObject.addProperty("publish_date", lastYear.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))) }
        val visual = TestHost.waitFor { page<VisualBookFragment>(main)?.takeIf { it.adapter.itemCount == 3 } }
        val tag = updatesTag(visual)
        // An update from the same month and day a year earlier is shown as its MM/dd date rather
        // than as a weekday.
        assertEquals(lastYear.format(DateTimeFormatter.ofPattern("MM/dd")), tag.text.toString())
    }

    @Test
    fun theNovelsPageShowsTheCategoriesAndATapOpensTheBook() {
        val main = TestHost.startMain()
        val root = main.window.decorView
        // Both category names and a book title must be on screen before the novels page is used.
        TestHost.waitFor { text(root, "Werewolf")?.takeIf { text(root, "Romance") != null } }
        TestHost.waitFor { text(root, "The Alpha's Promise") }
        val novels = page<TxtBookFragment>(main)!!
        // Page 1 of the novels pager is a category list. It shows its own book and not the book
        // seen on the first page.
        novels.mBinding.viewPager.currentItem = 1
        val romance = TestHost.waitFor { novels.childFragmentManager.fragments.filterIsInstance<TxtCategoryFragment>().firstOrNull()?.view }
        var row: View = TestHost.waitFor { text(romance, "Billionaire's Secret Wife") }
        assertEquals(null, text(romance, "The Alpha's Promise"))
        // Climbs from the title's TextView to the view that is a direct child of the RecyclerView,
        // which is the row the click is made on.
        while ((row.parent as View) !is RecyclerView) row = row.parent as View
        row.performClick()

        assertOpened(main, TxtBookDetailActivity::class.java, 202)
    }

    @Test
    fun aTapOnTheNovelsPageBannerRoutesItsCommand() {
        val main = TestHost.startMain()
        val banner = TestHost.waitFor {
            // The first banner image with a nonzero width, so it has been laid out before the
            // click.
            page<TxtBookFragment>(main)?.mBinding?.bannerView?.let { TestHost.views(it, ShapeableImageView::class.java).firstOrNull { image -> image.width > 0 } }
        }
        banner.performClick()
        assertOpened(main, VisualBookDetailActivity::class.java, 101)
    }

    @Test
    fun aFailedBookListShowsTheEmptyPageStateAndAFailedPullStopsTheSpinner() {
        TestHost.logIn()
        // The server is stopped after logging in, so every book request from the new main screen
        // fails.
        TestHost.server!!.stop()
        val main = TestHost.build(MainActivity::class.java).setup().get()
        val visual = TestHost.waitFor { page<VisualBookFragment>(main)?.takeIf { it.mBinding.pslState.emptyView.visibility == View.VISIBLE } }
        assertEquals(false, visual.mBinding.refresh.isRefreshing)
        assertEquals(0, visual.adapter.itemCount)
        val novels = TestHost.waitFor { page<TxtBookFragment>(main)?.takeIf { it.mBinding.pslState.netErrorView.visibility == View.VISIBLE } }
        // A pull on the error page starts a refresh that must fail and stop the spinner again.
        TestHost.pull(novels.mBinding.swipeRefreshLayout)
        TestHost.waitFor { novels.mBinding.swipeRefreshLayout.takeIf { !it.isRefreshing } }
    }

    @Test
    fun theNovelsTabLinkSelectsTheLibraryAndItsNovelsPage() {
        val main = TestHost.startMain()
        // The Me tab is selected first, so the link has to switch tabs.
        TestHost.tapTab(main, R.id.rb_mine)
        assertTrue(DeepLinkRouter.route(main, "destiny://route_tab_txt_book?index=1"))
        TestHost.runFor(seconds = 1)
        val reading = main.fragmentsById[R.id.rb_library] as ReadingFragment
        assertTrue(reading.isVisible)
        assertEquals(1, reading.mBinding.vpReading.currentItem)
    }
}
