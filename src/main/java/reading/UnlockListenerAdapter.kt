/*
 * Asks the view model to unlock a chapter, by novel id and the chapter's index.
 */
package reading

import com.ellevan.destiny.databean.Chapter
import com.ellevan.destiny.ui.reading.visual.VisualBookDetailActivity

/** 章节目录中解锁付费章节 */
class UnlockListenerAdapter(private val activity: VisualBookDetailActivity) : (Chapter) -> Unit {
    override fun invoke(chapter: Chapter) {
        activity.mViewModel.unlockChapter(activity.novelId, chapter.index)
    }
}
