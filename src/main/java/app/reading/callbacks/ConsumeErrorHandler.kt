package app.reading.callbacks

import app.core.AppUtils
import com.ellevan.destiny.ui.reading.visual.viewmodel.VisualBookDetailViewModel

/** Callback invoked when a chapter consume operation fails with an error. */
class ConsumeErrorHandler(
    private val viewModel: VisualBookDetailViewModel
) : Function1<Exception, Unit> {
    override fun invoke(it: Exception) {
        viewModel.booleanLiveData.postValue(false)
        it.message?.let { AppUtils.showToastText(it) }
    }
}
