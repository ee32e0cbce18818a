/*
 * Handles taps in the reader's chapter drawer. A chapter whose predecessor is locked is refused
 * with a dialog. Otherwise the drawer closes, the chapter is highlighted and a DelayedReaderTask
 * is posted.
 */
package reader.tasks

import androidx.core.view.GravityCompat
import adapter.ChapterListAdapter
import app.core.AppUtils
import com.ellevan.destiny.R
import com.ellevan.destiny.ui.reading.text.TxtBookReadingActivity
import com.ellevan.destiny.widget.dialog.CommonDialog
import com.ellevan.destiny.widget.page.PageView
import reader.page.TxtChapter

class ReadingPageListener(
    private val activity: TxtBookReadingActivity
) : ChapterListAdapter.ItemClickCallback, PageView.PageListener {

    override fun onItemClick(adapter: ChapterListAdapter?, i: Int) {
        // The adapter must be non-null here, because the !! assertion throws otherwise.
        val itemCount = adapter!!.chapters.size
        // Bounds use the passed adapter's size, but the lock flag is read from the activity's own
        // adapter. Index 0 is never blocked. For example, tapping index 3 while chapter 2 has
        // if_locked true shows the dialog.
        val isPreviousLocked = i in 0 until itemCount &&
                i - 1 >= 0 &&
                (activity.chapterListAdapter?.chapters?.getOrNull(i - 1)?.chapter?.if_locked == true)

        if (isPreviousLocked) {
            CommonDialog.createWithRawMessage(
                null,
                "Please unlock previous chapter first",
                AppUtils.getStringRes(R.string.book_detail_confirm),
                null,
                null,
                null,
                false
            ).showSafely(activity.supportFragmentManager)
        } else {
            activity.drawerLayout.closeDrawer(GravityCompat.START)
            activity.highlightChapter(i)
            // Posted on the drawer layout, so the task runs on the UI thread 450 ms after the
            // close starts.
            activity.drawerLayout.postDelayed(DelayedReaderTask(activity, i, 0), 450L)
        }
    }
}
