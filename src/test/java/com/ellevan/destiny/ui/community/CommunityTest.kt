/*
 * Runs the Community tab against the test server: each test starts the app with
 * TestHost.startMain, opens the tab and waits for the views built from the server's data. Task
 * state is changed straight through the API or by editing the seed, then looked for in the UI.
 * Balances are read back through getUserCurrency. openTaskPage brings the task page up, and
 * taskRow finds a task's row by its title text.
 */
package com.ellevan.destiny.ui.community

import android.widget.TextView
import com.ellevan.destiny.R
import android.view.View
import app.api.ApiServiceFactory
import app.api.RequestLauncher
import app.api.request.FinishTaskCall
import com.ellevan.destiny.TestHost
import com.ellevan.destiny.ui.main.MainActivity
import com.ellevan.destiny.databean.ReadTaskBody
import com.ellevan.destiny.databean.execute
import com.ellevan.destiny.http.ApiException
import com.ellevan.destiny.ui.community.task.TaskFragment
import com.ellevan.destiny.ui.community.task.TaskRewardDialog
import com.ellevan.destiny.ui.community.widget.TaskDetailView
import kotlinx.coroutines.runBlocking
import com.ellevan.destiny.ui.web.AppWebViewActivity
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import com.ellevan.destiny.ui.community.activity.CommunityActivityFragment
import org.junit.Test
import com.google.gson.JsonArray
import com.ellevan.destiny.ui.widget.MainTabItemView
import com.facebook.AccessToken
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommunityTest {
    /** The Community tab, turned to its task page. */
    private fun openTaskPage(main: MainActivity): CommunityFragment {
        TestHost.tapTab(main, R.id.rb_home)
        // The fragment is added by the tab tap, and its binding is usable only once its view
        // exists, so the wait covers both.
        val community = TestHost.waitFor { main.supportFragmentManager.fragments.filterIsInstance<CommunityFragment>().firstOrNull()?.takeIf { it.view != null } }
        // Page 1 is the task page; false jumps there without a scroll animation.
        community.mBinding.viewPager.setCurrentItem(1, false)
        return community
    }

    /** The task page's row for the task called [title], once shown. */
    private fun taskRow(main: MainActivity, title: String) =
        TestHost.views(main.window.decorView, TaskDetailView::class.java).firstOrNull { it.mBinding.tvTaskTitle.text == title }

    @Test
    fun theActivitiesPageListsTheServersAdvertsAndATapFollowsItsLink() {
        val main = TestHost.startMain()
        TestHost.tapTab(main, R.id.rb_home)
        val list = TestHost.waitFor {
            // The activities page is a child of a top-level fragment, so one level of child
            // managers is searched.
            main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<CommunityActivityFragment>()
                .firstOrNull()?.mBinding?.list?.takeIf { it.isShown && it.childCount == 2 }
        }
        list.getChildAt(0).performClick()
        val next = TestHost.waitFor { shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == AppWebViewActivity::class.java.name } }
        assertEquals("https://www.storyhub-web.example/winter", next.getStringExtra("url"))
    }

    @Test
    fun anUnclaimedFinishedTaskPutsARedDotOnTheCommunityTabAndItsTaskPage() {
        val main = TestHost.startMain()
        val tab = TestHost.views(main.window.decorView, MainTabItemView::class.java).first { it.tabBean?.id == R.id.rb_home }
        // No setup is done, so the seeded data alone must hold a finished, unclaimed task.
        TestHost.waitFor { tab.mBinding.redDot.takeIf { it.visibility == View.VISIBLE } }
        val community = openTaskPage(main)
        // Tab holder 1 is the task page's tab, and its dot must show too.
        TestHost.waitFor { community.mBinding.tabLayout.tabHolders[1].dot.takeIf { it.visibility == View.VISIBLE } }
    }

    @Test
    fun theTaskPageListsTheServersTasks() {
        val main = TestHost.startMain()
        openTaskPage(main)
        TestHost.waitFor {
            TestHost.views(main.window.decorView, TextView::class.java).map { it.text.toString() }
                .takeIf { it.contains("Read a chapter") && it.contains("Like our Facebook page") }
        }
    }

    @Test
    fun aPullOnTheTaskPageReloadsTheTasksAndStopsTheSpinner() {
        val main = TestHost.startMain()
        val community = openTaskPage(main)
        // The Go button shows while the read task is still unfinished.
        TestHost.waitFor { taskRow(main, "Read a chapter")?.mBinding?.tvTaskGoBtn?.takeIf { it.visibility == View.VISIBLE } }
        // Finishes the read task on the server directly, so only a reload can bring the change to
        // the page.
        runBlocking { ApiServiceFactory.createService().submitReadTask(ReadTaskBody().apply { frame_id = 1010105 }).execute() }
        val tasks = community.childFragmentManager.fragments.filterIsInstance<TaskFragment>().single()
        TestHost.pull(tasks.mBinding.swipeRefresh)
        TestHost.waitFor { taskRow(main, "Read a chapter")?.mBinding?.tvTaskGetRewardBtn?.takeIf { it.visibility == View.VISIBLE } }
        // The reload must also turn the spinner off.
        assertEquals(false, tasks.mBinding.swipeRefresh.isRefreshing)
    }

    @Test
    fun claimingAFinishedTaskRaisesTheBalanceAndMarksItClaimedAndASecondClaimIsRefused() {
        val main = TestHost.startMain()
        val api = ApiServiceFactory.createService()
        // Reads the amount of the prop_id 0 entry straight from the server, blocking the test
        // thread.
        fun tickets() = runBlocking { api.getUserCurrency().execute() }!!.user_prop_currency_list!!.first { it.prop_id == 0 }.amount!!
        runBlocking { api.submitReadTask(ReadTaskBody().apply { frame_id = 1010105 }).execute() }
        val before = tickets()
        val community = openTaskPage(main)
        TestHost.waitFor { taskRow(main, "Read a chapter")?.mBinding?.tvTaskGetRewardBtn?.takeIf { it.visibility == View.VISIBLE } }!!.performClick()
        // The reward dialog sits two fragment levels below the Community fragment.
        val dialog = TestHost.waitFor { community.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<TaskRewardDialog>().firstOrNull()?.takeIf { it.view != null } }
        dialog.tvCollect.performClick()

        // Claiming adds exactly one.
        TestHost.waitFor { tickets().takeIf { it == before + 1 } }
        // A claimed task shows neither the Go nor the reward button.
        TestHost.waitFor { taskRow(main, "Read a chapter")?.takeIf { it.mBinding.tvTaskGetRewardBtn.visibility == View.GONE && it.mBinding.tvTaskGoBtn.visibility == View.GONE } }
        var refused: ApiException? = null
        // A second claim sent directly with only an error callback; the server's refusal arrives
        // as the ApiException message.
        RequestLauncher.launchRequest(FinishTaskCall(2001), { refused = it })
        assertEquals("The reward has already been claimed", TestHost.waitFor { refused }.message)
        // The refused claim leaves the balance unchanged.
        assertEquals(before + 1, tickets())
    }

    @Test
    fun goOnATaskWithoutRewardsStillFollowsItsLink() {
        val main = TestHost.startMain()
        // The seed is read on each request, so emptying this task's reward_List before the page
        // loads means the task list arrives without rewards.
        TestHost.seed().getAsJsonArray("tasks")[1].asJsonObject.getAsJsonArray("task_detail")[1].asJsonObject.add("reward_List", JsonArray())
        openTaskPage(main)
        TestHost.waitFor { taskRow(main, "Like our Facebook page")?.mBinding?.tvTaskGoBtn?.takeIf { it.visibility == View.VISIBLE } }!!.performClick()
        assertEquals("https://www.facebook.com/DestinyStories", shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun goOnTheFacebookTaskOpensThePageAndComingBackReportsTheLikeSoTheTaskCanBeClaimed() {
        val main = TestHost.startMain()
        // Gives the Facebook SDK a current access token for the task flow to find.
        AccessToken.setCurrentAccessToken(AccessToken("fb-token", "app", "fb-user", null, null, null, null, null, null, null))
        openTaskPage(main)
        TestHost.waitFor { taskRow(main, "Like our Facebook page")?.mBinding?.tvTaskGoBtn?.takeIf { it.visibility == View.VISIBLE } }!!.performClick()
        assertEquals("https://www.facebook.com/DestinyStories", shadowOf(main).nextStartedActivity.dataString)

        // Pausing and resuming the main screen is the return from the browser, and the resume is
        // when the like gets reported.
        TestHost.mainScreen.pause().resume()
        TestHost.waitFor { taskRow(main, "Like our Facebook page")?.mBinding?.tvTaskGetRewardBtn?.takeIf { it.visibility == View.VISIBLE } }
    }
}
