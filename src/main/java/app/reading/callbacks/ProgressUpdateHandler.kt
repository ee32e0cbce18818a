/*
 * Forwards chapter load progress to the view model's progress live data, dropping every value once
 * the view model is stopped.
 */
package app.reading.callbacks

import com.ellevan.destiny.ui.reading.visual.viewmodel.VisualReadingViewModel

/** Callback invoked when chapter loading progress updates. */
class ProgressUpdateHandler(
    private val viewModel: VisualReadingViewModel
) : Function1<Int, Unit> {
    override fun invoke(progress: Int) {
        if (!viewModel.stopped) {
            viewModel.progressLive.postValue(progress)
        }
    }
}
