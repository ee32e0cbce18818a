/*
 * Cleans up after a failed chapter load: it stops the view model's timeout timer and cancels its
 * download calls, then posts status -1 for the chapter unless the view model is stopped.
 */
package app.reading.callbacks

import app.timers.DownloadManager
import com.ellevan.destiny.databean.NovelUpdateStatus
import com.ellevan.destiny.ui.reading.visual.viewmodel.VisualReadingViewModel

/** Callback invoked when chapter loading fails. */
class ChapterLoadFailHandler(
    private val viewModel: VisualReadingViewModel,
    private val chapterIndex: Int
) : Function0<Unit> {
    override fun invoke() {
        viewModel.timeoutTimer?.cancel()
        DownloadManager.getInstance().cancelDownloads(viewModel.downloadCalls)
        // Nulling the field after cancelling leaves no stale calls for later code to cancel again.
        viewModel.downloadCalls = null
        if (!viewModel.stopped) {
            viewModel.updateStatusLive.postValue(NovelUpdateStatus(-1, chapterIndex))
        }
    }
}
