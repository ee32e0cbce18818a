/*
 * Robolectric tests of a text novel: the detail page's chapter list, the reader's paging and saved
 * position, text size, font face and background, and unlocking a locked chapter with or without
 * enough gems. Every reader test gets its intent from readIntent, which taps Read on book 201's
 * detail page, and then builds the reader itself, so one intent can open it twice. Chapter indexes
 * in the page loader count from 0, while the shown titles and the shop's chapter_index extra count
 * from 1.
 */
package com.ellevan.destiny.ui.reading.text

import android.content.Intent
import android.view.MotionEvent
import app.databinding.CurrencyPanelBinding
import app.env.UserAccountManager
import com.ellevan.destiny.ui.reading.text.dialog.TxtChapterPurchaseDialog
import app.api.ApiServiceFactory
import com.ellevan.destiny.databean.execute
import kotlinx.coroutines.runBlocking
import app.reading.dialog.TxtFontSettingDialog
import org.robolectric.shadows.ShadowDialog
import com.ellevan.destiny.TestHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import app.chapter.ThemeManager
import app.common.FontLoader
import android.view.View
import com.ellevan.destiny.databean.UnlockChapterRequest
import com.ellevan.destiny.databean.BookArchiveBody
import com.ellevan.destiny.ui.me.purchase.PurchaseActivity
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TextStoryTest {
    private fun openDetail(): TxtBookDetailActivity {
        TestHost.logIn()
        return TestHost.open(TxtBookDetailActivity::class.java) { putExtra("novel_id", 201) }
    }

    /** The detail page's chapter list, once it shows the book's three chapters. */
    private fun shownChapters(detail: TxtBookDetailActivity) =
        TestHost.waitFor { detail.mBinding.chapterView.txtChapterAdapter?.takeIf { it.chapters.size == 3 } }

    @Test
    fun theDetailPageListsTheServersChapters() {
        val adapter = shownChapters(openDetail())
        assertEquals(listOf("Chapter 1", "Chapter 2", "Chapter 3"), adapter.chapters.map { it.name })
    }

    private fun readIntent(): Intent {
        val detail = openDetail()
        shownChapters(detail)
        TestHost.waitFor { detail.novelDetail?.takeIf { detail.mBinding.rlRead.isEnabled } }
        detail.mBinding.rlRead.performClick()
        // The reader is not started here; callers build it from this intent with open.
        return TestHost.waitFor { shadowOf(detail).nextStartedActivity }
    }

    private fun open(intent: Intent) = TestHost.build(TxtBookReadingActivity::class.java, intent).setup()

    private fun tapSide(reader: TxtBookReadingActivity, right: Boolean) {
        val pageView = reader.mBinding.mPvReadPage
        // Taps at 90% or 10% of the page view's width, 100 px from the top, with the up event 10
        // ms after the down.
        val x = pageView.width * if (right) 0.9f else 0.1f
        pageView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 100f, 0))
        pageView.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, 100f, 0))
    }

    @Test
    fun theReaderShowsTheChapterPagesByPageAndReopensWhereItWasLeft() {
        val intent = readIntent()
        val first = open(intent)
        val loader = first.get().mPageLoader
        val page = TestHost.waitFor { loader.curPage.lines?.takeIf { it.isNotEmpty() } }
        assertTrue(page.joinToString("").contains("The howl came at midnight."))

        tapSide(first.get(), right = true)
        assertEquals(1, loader.curPage.index)
        // One right tap gives page index 1. Its frame id is what the server should store as the
        // read position.
        val frameId = loader.curPage.frameId
        // The reader is taken through pause, stop and destroy. Then the server's archive for book
        // 201 is polled until it holds that frame id.
        first.pause().stop().destroy()

        TestHost.waitFor { runBlocking { ApiServiceFactory.createService().getNovelArchive(201).execute() }?.frame_id?.takeIf { it == frameId } }
        val again = open(intent).get().mPageLoader
        TestHost.waitFor { again.curPage.lines?.takeIf { it.isNotEmpty() } }
        // Opened again from the same intent, the reader starts at the saved page index 1.
        assertEquals(1, again.curPage.index)
    }

    @Test
    fun aLargerTextSizeGivesMorePages() {
        val reader = open(readIntent()).get()
        val loader = reader.mPageLoader
        val before = TestHost.waitFor { loader.curPageList?.size?.takeIf { loader.pageStatus == 2 } }
        reader.mBinding.ivSettingIcon.performClick()
        val dialog = ShadowDialog.getLatestDialog() as TxtFontSettingDialog
        dialog.seekBar.progress = 6
        // Setting progress does not call onStopTrackingTouch, so the listener is called through
        // the shadow. A size of 6 should spread the chapter over more pages.
        shadowOf(dialog.seekBar).onSeekBarChangeListener.onStopTrackingTouch(dialog.seekBar)
        assertTrue(loader.curPageList!!.size > before)
    }

    @Test
    fun anotherFontFaceAndBackgroundAreKeptAndTheChapterIsLaidOutInThem() {
        val reader = open(readIntent()).get()
        val loader = reader.mPageLoader
        val pages = TestHost.waitFor { loader.curPageList?.takeIf { loader.pageStatus == 2 } }
        reader.mBinding.ivSettingIcon.performClick()
        val dialog = ShadowDialog.getLatestDialog() as TxtFontSettingDialog
        // vTextViews[2] picks a font face. The loader's paint should switch to Times New Roman,
        // and the page list should be replaced by a new one.
        dialog.vTextViews[2].performClick()
        assertEquals(FontLoader.getTimesNewRoman(reader), loader.textPaint.typeface)
        assertTrue(pages !== loader.curPageList)
        dialog.textViews[1].performClick()
        val prefs = ThemeManager.getInstance().prefs
        // The font face index 2 and the theme index 1 are kept in the theme manager's preferences.
        assertEquals(2 to 1, prefs.getInt("shared_read_font_face", 0) to prefs.getInt("shared_read_theme", 0))
        assertEquals(1, loader.bgTheme)
    }

    @Test
    fun unlockingALockedChapterWithEnoughGemsLowersTheBalanceAndOpensIt() {
        val reader = open(readIntent()).get()
        val loader = reader.mPageLoader
        TestHost.waitFor { loader.curPage.lines?.takeIf { it.isNotEmpty() } }
        // This is the balance before the unlock; one unlock is expected to lower it by 5.
        val gems = UserAccountManager.getGemAmount()
        reader.mBinding.readTvCategory.performClick()
        val list = reader.mBinding.chapterListView.mBinding.list
        // List position 2 is the third chapter: loader index 2, shown as Chapter 3.
        TestHost.waitFor { list.findViewHolderForAdapterPosition(2) }.itemView.performClick()

        val dialog = TestHost.waitFor { reader.supportFragmentManager.fragments.filterIsInstance<TxtChapterPurchaseDialog>().firstOrNull()?.takeIf { it.view != null } }
        (dialog.mBinding as CurrencyPanelBinding).llUnlock.performClick()
        val page = TestHost.waitFor { loader.curPage.lines?.takeIf { loader.currentChapterIndex == 2 && it.isNotEmpty() } }
        assertTrue(page.joinToString("").contains("The promise had a price."))
        assertEquals("Chapter 3", reader.mBinding.tvChapterTitle.text.toString())
        TestHost.waitFor { UserAccountManager.getGemAmount().takeIf { it == gems - 5 } } // the account's refresh, a request of its own
    }

    @Test
    fun pagingBackFromAChaptersFirstPageOpensThePreviousChapterAtItsLastPage() {
        val intent = readIntent()
        // The archive is set to chapter_index 2 before opening, and the loader shows that as index
        // 1, the second chapter.
        runBlocking { ApiServiceFactory.createService().updateBookArchive(BookArchiveBody().apply { book_id = 201; chapter_index = 2; frame_id = 2010201 }).execute() }
        val reader = open(intent).get()
        val loader = reader.mPageLoader
        TestHost.waitFor { loader.curPage.lines?.takeIf { loader.currentChapterIndex == 1 && it.isNotEmpty() } }
        tapSide(reader, right = false)
        val pages = TestHost.waitFor { loader.curPageList?.takeIf { loader.currentChapterIndex == 0 && loader.pageStatus == 2 } }
        // Paging back from the first page of index 1 must land on the last page of index 0.
        assertEquals(pages.size - 1, loader.curPage.index)
    }

    @Test
    fun withTooFewGemsALockedChapterOffersTheShopForThatChapter() {
        val intent = readIntent()
        // An unlock made straight through the API spends gems. The account is then refreshed until
        // fewer than 5 remain, which is less than one unlock costs above.
        runBlocking { ApiServiceFactory.createService().unlockChapter(UnlockChapterRequest(202, 3)).execute() }
        UserAccountManager.refreshUserAccount()
        TestHost.waitFor { UserAccountManager.getGemAmount().takeIf { it < 5 } }
        val reader = open(intent).get()
        TestHost.waitFor { reader.mPageLoader.curPage.lines?.takeIf { it.isNotEmpty() } }
        reader.mBinding.readTvCategory.performClick()
        val list = reader.mBinding.chapterListView.mBinding.list
        TestHost.waitFor { list.findViewHolderForAdapterPosition(2) }.itemView.performClick()

        val dialog = TestHost.waitFor { reader.supportFragmentManager.fragments.filterIsInstance<TxtChapterPurchaseDialog>().firstOrNull()?.takeIf { it.view != null } }
        val binding = dialog.mBinding as CurrencyPanelBinding
        // With too few gems, the unlock button is made invisible, leaving the buy button.
        assertEquals(View.INVISIBLE, binding.llUnlock.visibility)
        binding.tvBuy.performClick()
        val shop = TestHost.waitFor { shadowOf(reader).nextStartedActivity }
        assertEquals(PurchaseActivity::class.java.name, shop.component!!.className)
        // The shop receives the book and the tapped chapter, counted from 1.
        assertEquals(201 to 3, shop.getIntExtra("book_id", 0) to shop.getIntExtra("chapter_index", 0))
    }
}
