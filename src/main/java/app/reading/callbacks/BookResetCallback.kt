/*
 * Reacts to a finished book reset: a non-null result is relabelled and posted to the consume live
 * data, then the book's detail and chapters are reloaded.
 */
package app.reading.callbacks

import com.ellevan.destiny.databean.ConsumeResult
import com.ellevan.destiny.ui.reading.visual.viewmodel.VisualBookDetailViewModel

/** Callback invoked when a full book reset completes successfully. */
class BookResetCallback(
    private val viewModel: VisualBookDetailViewModel,
    private val novelId: Int
) : Function1<ConsumeResult?, Unit> {
    override fun invoke(result: ConsumeResult?) {
        if (result != null) {
            result.toast_msg = "Book reset"
            viewModel.consumeLive.postValue(result)
        }
        // Both reloads run even when the result is null.
        viewModel.loadDetail(novelId, false)
        viewModel.loadChapter(novelId, true)
    }
}
