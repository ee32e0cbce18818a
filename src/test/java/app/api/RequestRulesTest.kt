/*
 * Checks the request path end to end: each test logs the device in against a fresh StoryServer and
 * sends calls through RequestLauncher.launchRequest. It then pumps the main looper until the
 * completion callback fires. Results are read from the value, the error code and the stored
 * account token the calls leave behind, and from the analytics events the server records.
 */
package app.api

import analytics.AnalyticsTracker
import app.env.UserAccountManager
import com.ellevan.destiny.TestHost
import com.ellevan.destiny.databean.execute
import com.ellevan.destiny.http.ApiException
import kotlinx.coroutines.CoroutineScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** What every request rests on: RequestLauncher, HttpBaseModel.execute and the device login, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class RequestRulesTest {
    /**
     * Filled by the three callbacks of one request: value by the block, error by onError, done by
     * the completion callback.
     */
    private class Outcome<T>(var value: T? = null, var error: ApiException? = null, var done: Boolean = false)

    private fun <T> request(block: suspend CoroutineScope.() -> T): Outcome<T> {
        val outcome = Outcome<T>()
        /**
         * The wait below ends on the completion callback alone, so a failing request also ends it.
         * value stays null when the block throws before the assignment.
         */
        RequestLauncher.launchRequest({ outcome.value = block() }, { outcome.error = it }, { outcome.done = true })
        TestHost.waitFor { if (outcome.done) outcome else null }
        return outcome
    }

    @Before
    fun logIn() = TestHost.logIn()

    @Test
    fun aGoodAnswerReachesTheBlockAndAnErrorAnswerReachesOnErrorWithTheServersCode() {
        val good = request { ApiServiceFactory.createService().getNovelDetail(101).execute() }
        assertEquals("The Crimson Oath", good.value?.title)
        assertNull(good.error)

        val bad = request { ApiServiceFactory.createService().getNovelDetail(999).execute() }
        assertNull(bad.value)
        assertEquals(404, bad.error?.errCode)
    }

    @Test
    fun aNetworkFailureIsTheNetworkError() {
        // The block throws before any call is made, and the launcher reports the exception with
        // code -1 instead of an HTTP status.
        val failed = request { throw java.net.ConnectException("refused") }
        assertEquals(-1, failed.error?.errCode)
    }

    @Test
    fun anExpiredSessionLogsTheDeviceInAgainAndTheNextRequestSucceeds() {
        val oldToken = UserAccountManager.getUserAccount()?.token
        request { ApiServiceFactory.createService().logout().execute() }
        val refused = request { ApiServiceFactory.createService().getUserProfile().execute() }
        assertEquals(401, refused.error?.errCode)

        // Polls until the stored token differs from the one read before logout, which is how the
        // finished relogin shows.
        TestHost.waitFor { UserAccountManager.getUserAccount()?.token?.takeIf { it != oldToken } }
        val next = request { ApiServiceFactory.createService().getUserProfile().execute() }
        assertNull(next.error)
        assertNotEquals(null, next.value?.account)
    }

    @Test
    fun recordedEventsWaitInTheDatabaseUntilThreeAreThereThenTheHeartbeatUploadsThem() {
        AnalyticsTracker.recordEvent("first", null)
        AnalyticsTracker.recordEventMap("second", mapOf("book_id" to "101"))
        // Twelve seconds of looper time let the heartbeat fire, yet with only two events stored
        // the server still has none.
        TestHost.runFor(seconds = 12)
        assertEquals(0, TestHost.server!!.analyticsEvents().size)

        AnalyticsTracker.recordEvent("third", null)
        val uploaded = TestHost.waitFor { TestHost.server!!.analyticsEvents().takeIf { it.size == 3 } }
        assertEquals(listOf("first", "second", "third"), uploaded.map { it["event_id"].asString })
        // Each poll opens the event database, reads a batch and closes it again, until the
        // uploaded rows are gone.
        TestHost.waitFor { AnalyticsTracker.handler!!.openDatabase()!!.let { db -> db.eventDao.queryBatch().also { db.close() } }.takeIf { it.isEmpty() } }
    }
}
