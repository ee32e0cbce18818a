/*
 * Asks the activity's view model to reset the whole novel by its id.
 */
package reading

import com.ellevan.destiny.ui.reading.visual.VisualBookDetailActivity

/** 确认重读本书：重置整本书的阅读进度 */
class ResetNovelCallbackAdapter(private val activity: VisualBookDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.mViewModel.resetNovel(activity.novelId)
    }
}
