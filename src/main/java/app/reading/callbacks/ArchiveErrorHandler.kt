package app.reading.callbacks

import app.core.AppUtils
import com.ellevan.destiny.ui.reading.visual.viewmodel.VisualReadingViewModel

/** Callback invoked when a novel archive request fails with an error. */
class ArchiveErrorHandler(
    private val viewModel: VisualReadingViewModel
) : Function1<Exception, Unit> {
    override fun invoke(it: Exception) {
        it.message?.let { AppUtils.showToastText(it) }
        viewModel.archiveLive.postValue(null)
    }
}
