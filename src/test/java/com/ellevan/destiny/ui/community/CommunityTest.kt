package com.ellevan.destiny.ui.community

import android.widget.TextView
import com.ellevan.destiny.R
import com.ellevan.destiny.TestHost
import com.ellevan.destiny.ui.web.AppWebViewActivity
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import com.ellevan.destiny.ui.community.activity.CommunityActivityFragment
import com.ellevan.destiny.ui.widget.MainTabItemView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommunityTest {
    @Test
    fun theActivitiesPageListsTheServersAdvertsAndATapFollowsItsLink() {
        val main = TestHost.startMain()
        TestHost.views(main.window.decorView, MainTabItemView::class.java).first { it.tabBean?.id == R.id.rb_home }.performClick()
        val list = TestHost.waitFor {
            main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<CommunityActivityFragment>()
                .firstOrNull()?.mBinding?.list?.takeIf { it.isShown && it.childCount == 2 }
        }
        list.getChildAt(0).performClick()
        val next = TestHost.waitFor { shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == AppWebViewActivity::class.java.name } }
        assertEquals("https://www.storyhub-web.example/winter", next.getStringExtra("url"))
    }

    @Test
    fun theTaskPageListsTheServersTasks() {
        val main = TestHost.startMain()
        TestHost.views(main.window.decorView, MainTabItemView::class.java).first { it.tabBean?.id == R.id.rb_home }.performClick()
        val community = TestHost.waitFor { main.supportFragmentManager.fragments.filterIsInstance<CommunityFragment>().firstOrNull()?.takeIf { it.view != null } }
        community.mBinding.viewPager.setCurrentItem(1, false)
        TestHost.waitFor {
            TestHost.views(main.window.decorView, TextView::class.java).map { it.text.toString() }
                .takeIf { it.contains("Read a chapter") && it.contains("Like our Facebook page") }
        }
    }
}
