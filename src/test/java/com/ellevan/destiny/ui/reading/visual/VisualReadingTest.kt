package com.ellevan.destiny.ui.reading.visual

import android.view.View
import app.settings.AppConfig
import app.settings.MmkvSettings
import com.ellevan.destiny.R
import com.ellevan.destiny.TestHost
import com.ellevan.destiny.cocos.CocosInterface
import com.ellevan.destiny.widget.dialog.CommonDialog
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import android.os.Looper
import app.reading.callbacks.ChapterTimeoutHandler
import app.timers.TrafficSpeedTask
import java.time.Duration
import app.api.ApiServiceFactory
import app.common.KeyValueStore
import app.timers.DownloadManager
import app.engine.EngineResourceManager
import com.ellevan.destiny.databean.EngineUpdate
import com.ellevan.destiny.databean.execute
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Playing an interactive chapter: the reader downloads what the game needs and the game's calls drive it. */
@RunWith(RobolectricTestRunner::class)
class VisualReadingTest {
    /** The detail page's Read opens the reader, as a tap does. */
    private fun openReader(): VisualBookReadingActivity {
        TestHost.logIn()
        val detail = TestHost.open(VisualBookDetailActivity::class.java) { putExtra("novel_id", 101) }
        // Waits until the detail is loaded and book 101's chapter list is stored, before Read is
        // used.
        TestHost.waitFor { detail.novelDetail?.takeIf { MmkvSettings.getChaptersJson(101) != null } }
        detail.mBinding.rlRead.performClick()
        val next = TestHost.waitFor { shadowOf(detail).nextStartedActivity }
        return TestHost.build(VisualBookReadingActivity::class.java, next).setup().get()
    }

    /** The game shows its first frame and the reader has fetched the following chapter ahead, as it does while one reads. */
    private fun playing(reader: VisualBookReadingActivity) = TestHost.waitFor {
        // The cover layout is GONE once the game runs. A version for chapter 2 means the next
        // chapter was fetched ahead.
        reader.takeIf { it.firstFrameDrawn && it.mBinding.rootLayout.visibility == View.GONE && MmkvSettings.getBookVersion(101, 2) != null }
    }

    @Test
    fun openingAChapterUnpacksTheEngineAndTheChapterAndHandsTheGameItsData() {
        val reader = playing(openReader())
        val game = JSONObject(MmkvSettings.cocosGameResJson!!)
        assertEquals(101, game.getInt("book_id"))
        // Chapter indexes start at 1 here, and chapter folders are named after them.
        assertEquals(1, game.getInt("chapter_index"))
        assertTrue(File(game.getString("root_path"), "chapter_1/chapter.json").isFile)
        // The engine's main.js is unpacked under chapterTitleCache.
        assertTrue(File(reader.chapterTitleCache!!, "main.js").isFile)
    }

    @Test
    fun theGamesNextChapterCallLoadsTheNextChapterAndItsRequestsAreAnsweredOnTheGLThread() {
        val reader = playing(openReader())
        // Cleared so that only the calls made after nextChapter are checked.
        Cocos2dxJavascriptJavaBridge.evaluated.clear()
        CocosInterface.nextChapter(1)
        // The game receives the new chapter's number as a quoted string.
        TestHost.waitFor { Cocos2dxJavascriptJavaBridge.evaluated.takeIf { "window.nativeCallback.nextChapter(\"2\")" in it } }
        assertTrue(File(reader.rootPath!!, "chapter_2/chapter.json").isFile)

        // The game's request goes out through the app. The server should record exactly one event
        // from it.
        CocosInterface.httpRequest(TestHost.server!!.url() + "/api/v1/event/report", "{\"user_behaviors\":[{\"event_id\":\"game_choice\"}]}")
        // The answer reaches the game as evaluated JavaScript.
        TestHost.waitFor { Cocos2dxJavascriptJavaBridge.evaluated.firstOrNull { it.startsWith("window.nativeCallback.onHttpResponse(") } }
        assertEquals("game_choice", TestHost.server!!.analyticsEvents().single()["event_id"].asString)
    }

    @Test
    fun aFailedDownloadOffersARetryThatGetsThrough() {
        val downloads = File(AppConfig.tempCacheDir)
        downloads.deleteRecursively()
        downloads.parentFile!!.mkdirs()
        // A plain file where the download folder should be makes every download fail.
        downloads.createNewFile()
        val reader = openReader()
        val dialog = TestHost.waitFor { reader.supportFragmentManager.fragments.filterIsInstance<CommonDialog>().firstOrNull()?.view }

        // Removes the blocking file, so the retry behind tv_first can succeed.
        downloads.delete()
        dialog.findViewById<View>(R.id.tv_first)!!.performClick()
        playing(reader)
    }

    @Test
    fun aPrefetchThatFailsReportsNothing() {
        val reader = playing(openReader())
        val shown = reader.mViewModel.updateStatusLive.value
        TestHost.server!!.stop()
        reader.mViewModel.loadChapter(101, 2, prefetch = true) // as loadGame asks for the next chapter, with no server to answer
        TestHost.runFor(seconds = 2)
        // assertSame: the failed prefetch must not post any new status, not even an equal one.
        assertSame(shown, reader.mViewModel.updateStatusLive.value)
    }

    @Test
    fun aChapterDownloadUnder300KBPerSecondForFifteenSecondsShowsTheSlowNetworkNotice() {
        val reader = playing(openReader()) // its own downloads done, so none of its work outlives the test
        // what loadChapter starts beside a chapter's download; this device receives nothing meanwhile
        val timer = TrafficSpeedTask(ChapterTimeoutHandler(reader.mViewModel, 1)).also { it.start() }
        // Sixteen seconds with nothing received keeps the speed at zero, under 300 KB/s for longer
        // than the 15-second limit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))
        TestHost.waitFor { reader.mBinding.timeText.text.toString().takeIf { it == reader.getString(R.string.local_string_1039) } }
        // Cancelled so the timer does not run past the test.
        timer.cancel()
    }

    @Test
    fun anInterruptedDownloadKeepsWhatItHasAndFetchesOnlyTheRest() {
        TestHost.logIn()
        val url = runBlocking { ApiServiceFactory.createService().getEngineUpdate("0").execute() }!!.url!!
        val whole = java.net.URL(url).readBytes()
        val dir = File(RuntimeEnvironment.getApplication().cacheDir, "engine")
        // These 10 bytes must come back untouched at the start of the finished file.
        val kept = ByteArray(10) { 7 }
        File(dir.apply { mkdirs() }, "cocos.zipTemp").writeBytes(kept)
        // The store records, under the URL, how many bytes the "Temp" file already holds. The
        // download resumes from there.
        KeyValueStore.accessor.store.put(url, kept.size.toLong())

        var done: String? = null
        DownloadManager().startDownload(url, dir.path, "cocos.zip", object : DownloadManager.DownloadListener() {
            override fun onStart(totalLength: Long) {}
            override fun onProgress(url: String, progress: Int, currentSize: Long) {}
            override fun onComplete(destFile: String) { done = destFile }
        })
        val file = File(TestHost.waitFor { done })
        assertArrayEquals(kept + whole.copyOfRange(kept.size, whole.size), file.readBytes())
        // The saved offset is reset to 0 once the file is complete.
        assertEquals(0L, KeyValueStore.getLong(KeyValueStore.accessor.store, url, 0))

        // a file the host does not have is an error, not a download
        var failed: Exception? = null
        // Renames the file in the URL to one the server does not have.
        DownloadManager().startDownload(url.replace("cocos_", "missing_"), dir.path, "missing.zip", object : DownloadManager.DownloadListener() {
            override fun onProgress(url: String, progress: Int, currentSize: Long) {}
            override fun onComplete(destFile: String) { done = destFile }
            override fun onError(error: Exception?) { failed = error }
        })
        TestHost.waitFor { failed }
        // A failed download leaves no file under its target name.
        assertEquals(false, File(dir, "missing.zip").exists())
    }

    @Test
    fun theEngineIsFetchedOnceForItsCallersAndAnArchiveThatCannotBeUnpackedIsNotKept() {
        TestHost.logIn()
        val update = runBlocking { ApiServiceFactory.createService().getEngineUpdate("0").execute() }!!
        // With no engine unpacked, the first call has to download it.
        File(EngineResourceManager.resourceDir).deleteRecursively() // as on a new device
        var unpacked: String? = null
        var refused: String? = null
        EngineResourceManager.startDownload(update, onUnzipped = { unpacked = it })
        // Arrives while the first download is running: it is refused through onError, and its
        // onUnzipped never runs.
        EngineResourceManager.startDownload(EngineUpdate("9.9.9", update.url + "?v=9"), onUnzipped = { unpacked = "9.9.9" }, onError = { refused = it })
        assertTrue(File(TestHost.waitFor { unpacked }, "main.js").isFile)
        assertTrue(refused != null)

        File(EngineResourceManager.resourceDir).deleteRecursively()
        // An offset of 10 with no partial file gives an archive missing its first 10 bytes, so
        // unpacking fails.
        KeyValueStore.accessor.store.put(update.url!!, 10L) // the start of the archive was lost
        var failed: String? = null
        EngineResourceManager.startDownload(update, onError = { failed = it })
        TestHost.waitFor { failed }
        var kept = true
        // findCachedResource calls onFailed when no unpacked engine was kept.
        EngineResourceManager.findCachedResource(update, onFailed = { kept = false })
        assertEquals(false, kept)
    }
}
