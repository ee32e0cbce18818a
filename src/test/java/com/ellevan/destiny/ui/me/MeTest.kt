package com.ellevan.destiny.ui.me

import app.env.UserAccountManager
import com.ellevan.destiny.R
import com.ellevan.destiny.TestHost
import com.ellevan.destiny.ui.widget.MainTabItemView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MeTest {
    @Test
    fun theMeTabShowsTheServersAccountNameAndId() {
        val main = TestHost.startMain()
        TestHost.views(main.window.decorView, MainTabItemView::class.java).first { it.tabBean?.id == R.id.rb_mine }.performClick()
        val me = TestHost.waitFor { main.supportFragmentManager.fragments.filterIsInstance<MeFragment>().firstOrNull()?.takeIf { it.view != null } }
        val account = UserAccountManager.getUserAccount()!!.account!!
        TestHost.waitFor { me.mBinding.tvUserName.text.toString().takeIf { it == account.user_name } }
        assertEquals("ID:${account.uid}", me.mBinding.tvUserId.text.toString())
    }
}
