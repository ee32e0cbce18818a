package app.reading.callbacks

import com.ellevan.destiny.ui.reading.visual.viewmodel.VisualReadingViewModel

/** Callback invoked when engine update check fails with an exception. */
class EngineUpdateErrorHandler(
    private val viewModel: VisualReadingViewModel
) : Function1<Exception, Unit> {
    override fun invoke(it: Exception) { viewModel.resourceLive.postValue(null) }
}
