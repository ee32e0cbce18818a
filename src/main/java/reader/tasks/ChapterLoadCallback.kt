/*
 * Handles a chapter response: a non-null chapter list replaces the activity's and book's chapters,
 * then the loader refreshes, jumps to the requested chapter and a local-change event is posted;
 * null input changes nothing.
 */
package reader.tasks

import com.ellevan.destiny.databean.ChapterResponse
import com.ellevan.destiny.databean.event.TxtChapterLocalChange
import com.ellevan.destiny.ui.reading.text.TxtBookReadingActivity
import com.ellevan.destiny.utils.FlowBus

class ChapterLoadCallback(private val activity: TxtBookReadingActivity, private val chapterId: Int) : (ChapterResponse?) -> Unit {
    override fun invoke(response: ChapterResponse?) {
        if (response != null) {
            val list = response.chapter_info
            if (list != null) {
                activity.mChapterList = list
                activity.collBook?.bookChapters = list
                activity.mPageLoader.refreshChapterList()
                // Index 0 is used when collBook is null.
                activity.mPageLoader.jumpToPosition(activity.collBook?.getChapterIndexById(chapterId) ?: 0)
                FlowBus.postEvent(TxtChapterLocalChange())
            }
        }
    }
}
