package com.ellevan.destiny.ui.main

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.env.UserAccountManager
import com.ellevan.destiny.TestHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The start (README): the launcher opens LaunchActivity, the device logs in, the main screen shows. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launchLogsTheDeviceInAndOpensTheMainScreen() {
        TestHost.install()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val launch = Robolectric.buildActivity(LaunchActivity::class.java, launcher).setup().get()
        val next = TestHost.waitFor { shadowOf(launch).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertNotNull(UserAccountManager.getUserAccount()?.account)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        TestHost.runFor(seconds = 2)
        println("Showing ${main.javaClass.name}: " + texts(main.window.decorView).joinToString(" | "))
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
