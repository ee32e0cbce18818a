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
                activity.chapterList = list
                activity.collBook?.setBookChapters(list)
                activity.pageLoader.refreshChapterList()
                activity.pageLoader.jumpToPosition(activity.collBook?.getChapterIndexById(chapterId) ?: 0)
                FlowBus.postEvent(TxtChapterLocalChange())
            }
        }
    }
}
