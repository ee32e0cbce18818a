/*
 * Ends a completed chapter load by dropping the stored download calls and cancelling the timeout
 * timer, then, unless stopped, posting status 0 with the chapter index and book path.
 */
package app.reading.callbacks

import com.ellevan.destiny.databean.NovelUpdateStatus
import com.ellevan.destiny.ui.reading.visual.viewmodel.VisualReadingViewModel

/** Callback invoked when chapter loading completes. */
class ChapterLoadStopHandler(
    private val viewModel: VisualReadingViewModel,
    private val chapterIndex: Int,
    private val bookPath: String
) : Function0<Unit> {
    override fun invoke() {
        viewModel.downloadCalls = null
        viewModel.timeoutTimer?.cancel()
        if (!viewModel.stopped) {
            // Status 0 with the book path differs from the -1 that the failure handler posts.
            viewModel.updateStatusLive.postValue(NovelUpdateStatus(0, chapterIndex, bookPath))
        }
    }
}
