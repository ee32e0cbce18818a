package app.reading.callbacks

import app.core.AppUtils
import com.ellevan.destiny.ui.reading.visual.viewmodel.VisualBookDetailViewModel

/** Callback invoked when a book reset operation fails with an error. */
class BookResetErrorHandler(
    private val viewModel: VisualBookDetailViewModel
) : Function1<Exception, Unit> {
    override fun invoke(it: Exception) {
        viewModel.booleanLiveData.postValue(false)
        it.message?.let { AppUtils.showToastText(it) }
    }
}
