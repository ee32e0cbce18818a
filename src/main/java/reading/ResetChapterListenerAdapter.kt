/*
 * Opens the reset-book confirmation from the chapter dialog, passing the root view; does nothing
 * when no chapter dialog exists.
 */
package reading

import com.ellevan.destiny.ui.reading.visual.VisualBookDetailActivity
import reading2.ResetBookClickListener

/** 章节目录的重读按钮：确认后从头重读本书 */
class ResetChapterListenerAdapter(private val activity: VisualBookDetailActivity) : () -> Unit {
    override fun invoke() {
        val dialog = activity.chapterDialog ?: return
        ResetBookClickListener(dialog).invoke(activity.mBinding.root)
    }
}
