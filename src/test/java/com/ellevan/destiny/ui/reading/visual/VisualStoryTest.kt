package com.ellevan.destiny.ui.reading.visual

import app.api.ApiServiceFactory
import android.view.View
import app.bookcatalog.PageItemViewHolder
import com.ellevan.destiny.R
import com.ellevan.destiny.TestHost
import com.ellevan.destiny.databean.ReadTaskBody
import com.ellevan.destiny.widget.dialog.CommonDialog
import com.ellevan.destiny.databean.BookArchiveBody
import com.ellevan.destiny.databean.UnlockChapterRequest
import com.ellevan.destiny.ui.me.purchase.PurchaseActivity
import com.ellevan.destiny.ui.reading.visual.dialog.NovelCommentsDialog
import com.ellevan.destiny.databean.execute
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import com.ellevan.destiny.databean.PutNovelCommentParam
import reading2.CommentsRefreshListener
import holder.CommentViewHolder
import com.ellevan.destiny.ui.reading.visual.dialog.NovelChapterDialog
import com.ellevan.destiny.ui.reading.visual.dialog.NovelSubscribedDialog
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VisualStoryTest {
    private fun openDetail(bookId: Int, login: Boolean = true): VisualBookDetailActivity {
        if (login) TestHost.logIn()
        return TestHost.open(VisualBookDetailActivity::class.java) { putExtra("novel_id", bookId) }
    }

    private val api get() = ApiServiceFactory.createService()

    private fun readChapters() = runBlocking { api.getChapterList(101).execute() }!!.chapter_info!!.filter { it.if_read }.map { it.index }

    private fun keys() = runBlocking { api.getUserCurrency().execute() }!!.user_prop_currency_list!!.first { it.prop_id == 2 }.amount!!

    /** The reader's archive stands at the locked third chapter of book 101. */
    private suspend fun standAtTheLockedChapter() = api.updateBookArchive(BookArchiveBody().apply { book_id = 101; chapter_index = 3; frame_id = 1010301 }).execute()

    private suspend fun readTheFirstTwoChapters() = listOf(1010105, 1010205).forEach { api.submitReadTask(ReadTaskBody().apply { frame_id = it }).execute() }

    /** Book 101's detail page for the logged-in reader, once it shows the locked chapter they stand at. */
    private fun openAtTheLockedChapter(): VisualBookDetailActivity {
        runBlocking { standAtTheLockedChapter() }
        val detail = openDetail(101, login = false)
        TestHost.waitFor { detail.chapterResponse?.takeIf { detail.novelDetail?.if_locked == true } }
        return detail
    }

    private fun openChapterList(detail: VisualBookDetailActivity): NovelChapterDialog {
        detail.mBinding.ivCatalogue.performClick()
        return TestHost.waitFor { detail.chapterDialog?.takeIf { it.view != null } }
    }

    private fun openComments(detail: VisualBookDetailActivity): NovelCommentsDialog {
        TestHost.waitFor { detail.novelDetail }
        detail.commentView.performClick()
        return TestHost.waitFor { detail.supportFragmentManager.fragments.filterIsInstance<NovelCommentsDialog>().firstOrNull()?.takeIf { it.view != null } }
    }

    private fun likes(bookId: Int) = runBlocking { ApiServiceFactory.createService().getNovelDetail(bookId).execute() }!!.like_num

    @Test
    fun theDetailShowsTheServersBookAndALikeCountsOnTheServer() {
        val detail = openDetail(101)
        TestHost.waitFor { detail.novelDetail?.takeIf { detail.mBinding.tvTitle.text.toString() == "The Crimson Oath" } }
        val before = likes(101)
        assertEquals(before.toString(), detail.likeView.text.toString())

        detail.likeView.performClick()
        TestHost.waitFor { likes(101).takeIf { it == before + 1 } }
        assertEquals((before + 1).toString(), detail.likeView.text.toString())
    }

    @Test
    fun readOnAnUpcomingBookSubscribesToItAndSaysSo() {
        val detail = openDetail(102)
        TestHost.waitFor { detail.novelDetail?.takeIf { it.publish_state == "Upcoming" } }
        val before = likes(102)
        detail.mBinding.rlRead.performClick()
        TestHost.waitFor { detail.supportFragmentManager.fragments.filterIsInstance<NovelSubscribedDialog>().firstOrNull()?.view }
        assertEquals(before + 1, likes(102))
        assertEquals(null, org.robolectric.Shadows.shadowOf(detail).nextStartedActivity)
    }

    @Test
    fun aReadersPostedCommentIsListedFirstAndTheCountGrowsAndABlankOneIsNotSent() {
        TestHost.logIn()
        runBlocking {
            ApiServiceFactory.createService().updateBookArchive(BookArchiveBody().apply { book_id = 101; chapter_index = 1; frame_id = 1010101 })
        }
        val detail = openDetail(101, login = false)
        TestHost.waitFor { detail.novelDetail?.takeIf { it.if_read } }
        val count = detail.commentView.tag as Long
        val dialog = openComments(detail)

        dialog.mBinding.titleText.performClick()
        val input = dialog.mBinding.commentInput
        input.inputView.setText("   ")
        input.sendView.performClick()
        TestHost.runFor(seconds = 1)
        assertEquals(count, detail.commentView.tag as Long)
        assertEquals(true, dialog.commentAdapter.comments.none { it.comment.isNullOrBlank() })

        input.inputView.setText("é".repeat(200)) // 400 bytes: cut to the 300 a comment may have
        assertEquals(150, input.inputView.text!!.length)
        input.inputView.setText("a".repeat(298) + "\uD83D\uDE00") // 302 bytes: the emoji goes whole
        assertEquals("a".repeat(298), input.inputView.text.toString())

        input.inputView.setText("What a night!")
        input.sendView.performClick()
        TestHost.waitFor { dialog.commentAdapter.comments.firstOrNull()?.takeIf { it.comment == "What a night!" } }
        TestHost.waitFor { (detail.commentView.tag as Long).takeIf { it == count + 1 } }
    }

    @Test
    fun commentsComeTenAtATimeAndAPullAtTheEndLoadsTheRest() {
        TestHost.logIn()
        runBlocking {
            api.updateBookArchive(BookArchiveBody().apply { book_id = 101; chapter_index = 1; frame_id = 1010101 }).execute()
            repeat(11) { api.putNovelComment(PutNovelCommentParam(101, "Comment $it")).execute() }
        }
        val dialog = openComments(openDetail(101, login = false))
        TestHost.waitFor { dialog.commentAdapter.comments.takeIf { it.size == 10 } }
        CommentsRefreshListener(dialog).onLoadMore() // what a pull past the last comment does
        val all = TestHost.waitFor { dialog.commentAdapter.comments.takeIf { it.size == 13 } }
        assertEquals(13, all.map { it.comment }.distinct().size)
        assertEquals(false, dialog.refreshLayout.canLoadMore)
        dialog.recyclerView.scrollToPosition(12)
        val oldest = TestHost.waitFor { dialog.recyclerView.findViewHolderForAdapterPosition(12) as CommentViewHolder? }
        assertEquals("2025-1", oldest.binding.levelText.text.take(6)) // the seed's 2025-12-01 00:00 UTC, in any time zone
    }

    @Test
    fun someoneWhoHasNotReadTheBookIsToldOnlyReadersComment() {
        val detail = openDetail(101)
        TestHost.waitFor { detail.novelDetail?.takeIf { !it.if_read } }
        val dialog = openComments(detail)
        dialog.mBinding.titleText.performClick()
        val notice = TestHost.waitFor { dialog.childFragmentManager.fragments.filterIsInstance<CommonDialog>().firstOrNull()?.view }
        assertEquals(true, TestHost.views(notice, android.widget.TextView::class.java).any { it.text.toString() == "Only readers of this story could comment" })
        assertEquals(View.GONE, dialog.mBinding.commentInput.visibility)
        notice.findViewById<View>(R.id.fl_close)!!.performClick()
        TestHost.waitFor { dialog.childFragmentManager.fragments.filterIsInstance<CommonDialog>().takeIf { it.isEmpty() } }
    }

    @Test
    fun resettingAReadChapterFromTheChapterListReturnsItAndTheLaterOnesToUnread() {
        TestHost.logIn()
        runBlocking { readTheFirstTwoChapters() }
        assertEquals(listOf(1, 2), readChapters())
        val detail = openDetail(101, login = false)
        TestHost.waitFor { detail.chapterResponse?.takeIf { detail.novelDetail != null } }
        val chapters = openChapterList(detail)
        val list = chapters.mBinding.rvChapter
        val current = TestHost.waitFor { list.findViewHolderForAdapterPosition(0) as PageItemViewHolder? }
        current.itemBinding.ivChapterReset.performClick()
        val confirm = TestHost.waitFor { chapters.childFragmentManager.fragments.filterIsInstance<CommonDialog>().firstOrNull()?.view }
        confirm.findViewById<View>(R.id.tv_first)!!.performClick()

        TestHost.waitFor { readChapters().takeIf { it.isEmpty() } }
    }

    @Test
    fun rereadingABookStoppedAtALockedChapterResetsItAfterTheConfirm() {
        TestHost.logIn()
        runBlocking { readTheFirstTwoChapters() }
        val detail = openAtTheLockedChapter()
        val chapters = openChapterList(detail)
        chapters.mBinding.ivChapterReread.performClick()
        val confirm = TestHost.waitFor { detail.supportFragmentManager.fragments.filterIsInstance<CommonDialog>().firstOrNull()?.view }
        confirm.findViewById<View>(R.id.tv_first)!!.performClick()

        TestHost.waitFor { readChapters().takeIf { it.isEmpty() } }
    }

    @Test
    fun unlockingTheLockedChapterTheReaderStandsAtChargesItsKeysAndOpensIt() {
        TestHost.logIn()
        val before = keys()
        val detail = openAtTheLockedChapter()
        detail.mBinding.rlRead.performClick()

        val next = TestHost.waitFor { org.robolectric.Shadows.shadowOf(detail).nextStartedActivity }
        assertEquals(VisualBookReadingActivity::class.java.name, next.component!!.className)
        assertEquals(before - 2, keys())
        assertEquals(false, detail.novelDetail!!.if_locked)
    }

    @Test
    fun anUnlockWithoutEnoughKeysIsRefusedWithoutAChargeAndOpensTheShop() {
        TestHost.logIn()
        runBlocking { api.unlockChapter(UnlockChapterRequest(102, 3)).execute() }
        assertEquals(0L, keys())
        val detail = openAtTheLockedChapter()
        detail.mBinding.rlRead.performClick()
        val offer = TestHost.waitFor { detail.supportFragmentManager.fragments.filterIsInstance<CommonDialog>().firstOrNull()?.view }
        assertEquals(0L, keys())
        offer.findViewById<View>(R.id.tv_first)!!.performClick()
        val next = TestHost.waitFor { org.robolectric.Shadows.shadowOf(detail).nextStartedActivity }
        assertEquals(PurchaseActivity::class.java.name, next.component!!.className)
    }
}
