package com.ellevan.destiny.ui.main

import android.content.Intent
import android.content.pm.Signature
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.env.UserAccountManager
import com.ellevan.destiny.R
import com.ellevan.destiny.TestHost
import com.ellevan.destiny.ui.widget.MainTabItemView
import com.ellevan.destiny.widget.dialog.CommonDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The start (README) and the main screen's first jobs. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launchLogsTheDeviceInAndOpensTheMainScreen() {
        val main = TestHost.startMain()
        assertNotNull(UserAccountManager.getUserAccount()?.account)
        println("Showing ${main.javaClass.name}: " + texts(main.window.decorView).joinToString(" | "))
    }

    @Test
    fun aFailedLoginShowsTheRetryDialogAndARetryGetsThrough() {
        TestHost.install()
        val app = RuntimeEnvironment.getApplication()
        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
        val certificate = info.signatures
        info.signatures = arrayOf(Signature("00"))
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val launch = Robolectric.buildActivity(LaunchActivity::class.java, launcher).setup().get()
        val dialog = TestHost.waitFor<View> { launch.supportFragmentManager.fragments.filterIsInstance<CommonDialog>().firstOrNull()?.view }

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
        TestHost.waitFor { gems.value.takeIf { it == before + 10 } }
        assertEquals(before + 10, UserAccountManager.getGemAmount())
    }

    @Test
    fun pollingPutsTheUnreadMessageCountOnTheMeTab() {
        val main = TestHost.startMain()
        val me = TestHost.waitFor { tabs(main.window.decorView).firstOrNull { it.tabBean?.id == R.id.rb_mine } }
        TestHost.waitFor { me.mBinding.redDot.takeIf { it.visibility == View.VISIBLE } }
        assertEquals("4", me.mBinding.redDot.text.toString())
    }

    private fun tabs(view: View): List<MainTabItemView> = when (view) {
        is MainTabItemView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { tabs(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
