package com.ellevan.destiny.ui.me

import app.settings.MmkvSettings
import com.ellevan.destiny.TestHost
import com.ellevan.destiny.databean.MessageModel
import com.ellevan.destiny.ui.me.message.MessageActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MessagesTest {
    @Test
    fun theMessageCentreListsTheServersMessagesNewestLastLoadsOlderOnesOnPullAndClearsTheBadge() {
        TestHost.logIn()
        // The badge is set to a non-zero count, so opening the message centre visibly clears it.
        MmkvSettings.systemMsgUnreadCount = 4
        val activity = TestHost.open(MessageActivity::class.java)
        val page = TestHost.waitFor { activity.adapter.items.toList().takeIf { it.isNotEmpty() } }
        // The first load brings one page of 20 messages.
        assertEquals(20, page.size)
        assertEquals(0, MmkvSettings.systemMsgUnreadCount)

        activity.loadMessages() // what a pull on the list does
        // 24 rows means the pull added 4 older messages to the first 20.
        val all = TestHost.waitFor { activity.adapter.items.toList().takeIf { it.size == 24 } }
        val times = all.map { (it as MessageModel).time!! }
        // The list stays sorted oldest to newest. Older messages are put in front, so the first
        // page stays as the last 20.
        assertEquals(times.sorted(), times)
        assertEquals(page, all.takeLast(20))
    }
}
