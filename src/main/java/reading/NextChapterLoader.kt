/*
 * Runnable that moves the visual reader on to chapter index chapterIndex + 1 through the view
 * model, or closes the activity when no published chapter follows.
 */
package reading

import app.ui.setVisibleOrGone
import com.ellevan.destiny.ui.reading.visual.VisualBookReadingActivity

class NextChapterLoader(private val chapterIndex: Int, private val activity: VisualBookReadingActivity, private val showLoading: Boolean) : Runnable {
    override fun run() {
        // Leave the reader once the last published chapter has been reached
        if (chapterIndex >= (activity.novelArchive?.published_chapter_num ?: Int.MAX_VALUE)) {
            activity.finish()
            return
        }

        if (showLoading) {
            activity.mViewModel.downloadProgressLive.postValue(0)
        }

        // When showLoading is false, the root layout is hidden.
        activity.mBinding.rootLayout.setVisibleOrGone(showLoading)

        if (showLoading) {
            activity.updateChapterTitle(chapterIndex + 1)
        }

        activity.mViewModel.loadChapter(activity.mNovel.book_id, chapterIndex + 1, false)
    }
}
