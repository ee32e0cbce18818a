/*
 * Robolectric tests of the Me tab: the account name and id from the server, the reading-history
 * and liked pages filled from server state, the empty liked page, and the two pages surviving a
 * recreate. Server state is set through the API before the tab is opened, and each check waits on
 * the tab's views rather than on the requests.
 */
package com.ellevan.destiny.ui.me

import app.env.UserAccountManager
import com.ellevan.destiny.R
import android.widget.TextView
import app.api.ApiServiceFactory
import com.ellevan.destiny.TestHost
import com.ellevan.destiny.ui.main.MainActivity
import com.ellevan.destiny.databean.BookArchiveBody
import com.ellevan.destiny.databean.execute
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MeTest {
    /** The Me tab of [main], once its view is made. */
    private fun meTab(main: MainActivity) =
        TestHost.waitFor { main.supportFragmentManager.fragments.filterIsInstance<MeFragment>().firstOrNull()?.takeIf { it.view != null } }

    @Test
    fun theMeTabShowsTheServersAccountNameAndId() {
        val main = TestHost.startMain()
        TestHost.tapTab(main, R.id.rb_mine)
        val me = meTab(main)
        val account = UserAccountManager.getUserAccount()!!.account!!
        TestHost.waitFor { me.mBinding.tvUserName.text.toString().takeIf { it == account.user_name } }
        assertEquals("ID:${account.uid}", me.mBinding.tvUserId.text.toString())
    }

    @Test
    fun readingHistoryListsTheBooksReadAndTheLikedPageTheLikedOnes() {
        val main = TestHost.startMain()
        // Reading one chapter of book 101 and liking book 201 through the API puts one book on
        // each page before the tab loads.
        runBlocking {
            val api = ApiServiceFactory.createService()
            api.updateBookArchive(BookArchiveBody().apply { book_id = 101; chapter_index = 1; frame_id = 1010101 }).execute()
            api.setNovelLike(201, true).execute()
        }
        TestHost.tapTab(main, R.id.rb_mine)
        val me = meTab(main)
        // Returns null until the page's list is shown with rows, so it can drive a wait. After
        // that it returns the texts of every TextView in the list.
        fun shownTitles(page: Int): List<String>? {
            val list = me.childFragmentManager.fragments.filterIsInstance<MeNovelListFragment>().firstOrNull { it.page == page && it.view != null }?.mBinding?.recyclerView
            return list?.takeIf { it.isShown && it.childCount > 0 }?.let { TestHost.views(it, TextView::class.java).map { v -> v.text.toString() } }
        }
        assertEquals(listOf("The Crimson Oath"), TestHost.waitFor { shownTitles(1) })
        me.mBinding.vpNovel.setCurrentItem(1, false)
        assertEquals(listOf("The Alpha's Promise"), TestHost.waitFor { shownTitles(2) })
        me.initEvents() // both tabs load again, in place of what they show
        TestHost.runFor(seconds = 2)
        // There is still one title after the reload, so loading again replaces the page's rows
        // rather than adding to them.
        assertEquals(listOf("The Alpha's Promise"), shownTitles(2))
    }

    @Test
    fun theLikedPageOfAReaderWhoLikedNothingSaysItIsEmptyAndARestoredMeTabKeepsItsTwoPages() {
        val main = TestHost.startMain()
        TestHost.tapTab(main, R.id.rb_mine)
        val me = meTab(main)
        me.mBinding.vpNovel.setCurrentItem(1, false)
        TestHost.waitFor { me.fragments.firstOrNull { it.page == 2 && it.view != null }?.mBinding?.pslState?.emptyView?.takeIf { it.isShown } }

        TestHost.mainScreen.recreate()
        // After the recreate, mainScreen holds the new activity, and the Me tab is looked up again
        // in it.
        val restored = meTab(TestHost.mainScreen.get())
        assertEquals(listOf(1, 2), TestHost.waitFor { restored.fragments.map { it.page }.sorted().takeIf { it.size == 2 } })
    }
}
