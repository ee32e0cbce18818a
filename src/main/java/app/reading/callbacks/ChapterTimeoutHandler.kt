package app.reading.callbacks

import com.ellevan.destiny.databean.NovelUpdateStatus
import com.ellevan.destiny.ui.reading.visual.viewmodel.VisualReadingViewModel

/** Callback that posts a -2 status once the given time drops below 300. */
class ChapterTimeoutHandler(
    private val viewModel: VisualReadingViewModel,
    private val chapterIndex: Int
) : Function1<Long, Unit> {
    override fun invoke(it: Long) {
        if (it < 300L) {
            viewModel.updateStatusLive.postValue(NovelUpdateStatus(-2, chapterIndex))
        }
    }
}
