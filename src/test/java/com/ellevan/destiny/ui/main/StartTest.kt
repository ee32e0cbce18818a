/*
 * Robolectric tests of the app's start: the login at launch, the retry dialog after a failed
 * login, the new-user gift, the polled unread count, the install referrer on the start event, the
 * slow-image threshold and leaving with a double back press. Most tests start the main screen
 * through TestHost, then wait on lookups whose takeIf yields null until the expected value
 * appears. The failed-login test instead installs TestHost and launches by hand, so it can change
 * the package signatures first.
 */
package com.ellevan.destiny.ui.main

import android.content.pm.Signature
import android.view.View
import android.widget.TextView
import app.env.UserAccountManager
import com.ellevan.destiny.R
import com.ellevan.destiny.TestHost
import com.ellevan.destiny.ui.widget.MainTabItemView
import com.ellevan.destiny.widget.dialog.CommonDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowToast
import analytics.AnalyticsTracker
import app.common2.ImageLoadListener
import app.core.AppUtils
import app.settings.MmkvSettings
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The start (README) and the main screen's first jobs. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launchLogsTheDeviceInAndOpensTheMainScreen() {
        val main = TestHost.startMain()
        // An account whose account field is set after start shows that the launch logged the
        // device in.
        assertNotNull(UserAccountManager.getUserAccount()?.account)
        println("Showing ${main.javaClass.name}: " + TestHost.views(main.window.decorView, TextView::class.java)
            .filter { it.isShown && it.text.isNotBlank() }.joinToString(" | ") { it.text })
    }

    @Test
    fun aFailedLoginShowsTheRetryDialogAndARetryGetsThrough() {
        TestHost.install()
        val app = RuntimeEnvironment.getApplication()
        // This is Robolectric's mutable package info for the app. Changing its signatures before
        // launch makes the launch see a different signature, and the test expects that to fail the
        // login.
        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
        val certificate = info.signatures
        info.signatures = arrayOf(Signature("00"))
        val launch = TestHost.launch()
        val dialog = TestHost.waitFor<View> { launch.supportFragmentManager.fragments.filterIsInstance<CommonDialog>().firstOrNull()?.view }

        // The signatures are restored before the tap, so the retried login sees the original ones
        // and gets through to the main screen.
        info.signatures = certificate
        dialog.findViewById<View>(R.id.tv_first)!!.performClick()
        val next = TestHost.waitFor { shadowOf(launch).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun theNewUserGiftCollectedRaisesTheBalanceInTheHeader() {
        val main = TestHost.startMain()
        val gift = TestHost.waitFor<View> { main.supportFragmentManager.fragments.filterIsInstance<NewUserGiftDialog>().firstOrNull()?.view }
        val gems = main.mBinding.header.commonBtnGem
        val before = gems.value
        gift.findViewById<View>(R.id.tv_collect)!!.performClick()
        // The block yields null until the header shows exactly 10 more gems than it did before the
        // collect tap.
        TestHost.waitFor { gems.value.takeIf { it == before + 10 } }
        TestHost.waitFor { UserAccountManager.getGemAmount().takeIf { it == before + 10 } } // the account's refresh, a request of its own
    }

    @Test
    fun pollingPutsTheUnreadMessageCountOnTheMeTab() {
        val main = TestHost.startMain()
        val me = TestHost.waitFor { TestHost.views(main.window.decorView, MainTabItemView::class.java).firstOrNull { it.tabBean?.id == R.id.rb_mine } }
        TestHost.waitFor { me.mBinding.redDot.takeIf { it.visibility == View.VISIBLE } }
        assertEquals("24", me.mBinding.redDot.text.toString())
    }

    @Test
    fun aStartWithAKnownInstallReferrerIsRecordedWithIt() {
        // Both settings are made before the main screen starts, so the start event is built with
        // the referrer already stored.
        MmkvSettings.installReferrer = "newsletter"
        AppUtils.ready = true
        TestHost.startMain()
        TestHost.waitFor {
            val stored = AnalyticsTracker.handler!!.openDatabase()!!.let { db -> db.eventDao.queryBatch().also { db.close() } }.map { it.event_id to it.event_data }
            val uploaded = TestHost.server!!.analyticsEvents().map { it["event_id"].asString to it["event_data"]?.toString() }
            (stored + uploaded).firstOrNull { it.first == "app_start" && it.second!!.contains("newsletter") }
        }
    }

    @Test
    fun theServersSlowImageThresholdDecidesWhichImageLoadsAreReported() {
        TestHost.startMain()
        TestHost.waitFor { MmkvSettings.slowImageTime.takeIf { it == 5000L } }
        val now = System.currentTimeMillis()
        // With the threshold at 5000 ms, a load that began 4000 ms ago is under it and one that
        // began 6000 ms ago is over it, so only the slow URL should be reported.
        ImageLoadListener("https://files.example/fast.png").reportIfSlow(now - 4000, "https://files.example/fast.png")
        ImageLoadListener("https://files.example/slow.png").reportIfSlow(now - 6000, "https://files.example/slow.png")
        TestHost.waitFor { TestHost.server!!.slowRequests().takeIf { it.isNotEmpty() } }
        TestHost.runFor(seconds = 2) // time for a report of the fast load, which must not come
        assertEquals(listOf("https://files.example/slow.png"), TestHost.server!!.slowRequests().map { it["url"].asString })
    }

    @Test
    fun backOnceAsksForASecondBackWhichLeavesTheApp() {
        val main = TestHost.startMain()
        main.onBackPressed()
        assertEquals(main.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast())
        // The first back press only shows the press-again toast and leaves the activity running;
        // the second press finishes it.
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
