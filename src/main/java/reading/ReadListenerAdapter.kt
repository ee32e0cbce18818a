/*
 * Resets one chapter through the view model, by novel id and the chapter's index.
 */
package reading

import com.ellevan.destiny.databean.Chapter
import com.ellevan.destiny.ui.reading.visual.VisualBookDetailActivity

/** 章节目录中重读已读章节：重置该章节 */
class ReadListenerAdapter(private val activity: VisualBookDetailActivity) : (Chapter) -> Unit {
    override fun invoke(chapter: Chapter) {
        activity.mViewModel.resetChapter(activity.novelId, chapter.index)
    }
}
