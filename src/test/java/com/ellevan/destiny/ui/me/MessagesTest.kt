package com.ellevan.destiny.ui.me

import android.content.Intent
import app.settings.MmkvSettings
import com.ellevan.destiny.TestHost
import com.ellevan.destiny.databean.MessageModel
import com.ellevan.destiny.ui.me.message.MessageActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MessagesTest {
    @Test
    fun theMessageCentreListsTheServersMessagesNewestLastAndClearsTheBadge() {
        TestHost.logIn()
        MmkvSettings.systemMsgUnreadCount = 4
        val intent = Intent(RuntimeEnvironment.getApplication(), MessageActivity::class.java)
        val activity = Robolectric.buildActivity(MessageActivity::class.java, intent).setup().get()
        val items = TestHost.waitFor { activity.adapter.items.takeIf { it.isNotEmpty() } }
        val times = items.map { (it as MessageModel).time!! }
        assertEquals(times.sorted(), times)
        assertEquals(0, MmkvSettings.systemMsgUnreadCount)
    }
}
