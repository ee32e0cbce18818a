package com.ellevan.destiny.ui.community

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ellevan.destiny.R
import com.ellevan.destiny.TestHost
import com.ellevan.destiny.ui.widget.MainTabItemView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommunityTest {
    private fun <T : View> all(view: View, type: Class<T>): List<T> = when {
        type.isInstance(view) -> listOf(type.cast(view)!!)
        view is ViewGroup -> (0 until view.childCount).flatMap { all(view.getChildAt(it), type) }
        else -> emptyList()
    }

    @Test
    fun theTaskPageListsTheServersTasks() {
        val main = TestHost.startMain()
        all(main.window.decorView, MainTabItemView::class.java).first { it.tabBean?.id == R.id.rb_home }.performClick()
        val community = TestHost.waitFor { main.supportFragmentManager.fragments.filterIsInstance<CommunityFragment>().firstOrNull()?.takeIf { it.view != null } }
        community.mBinding.viewPager.setCurrentItem(1, false)
        TestHost.waitFor {
            all(main.window.decorView, TextView::class.java).map { it.text.toString() }
                .takeIf { it.contains("Read a chapter") && it.contains("Like our Facebook page") }
        }
    }
}
