package app.reading.callbacks

import com.ellevan.destiny.databean.NovelArchive
import com.ellevan.destiny.ui.reading.visual.viewmodel.VisualReadingViewModel

/** Callback invoked when a novel archive response is received from the server. */
class NovelArchiveHandler(
    private val viewModel: VisualReadingViewModel,
    private val novelId: Int
) : Function1<NovelArchive?, Unit> {
    override fun invoke(archive: NovelArchive?) {
        // A null archive is posted as-is, so observers must handle null.
        viewModel.archiveLive.postValue(archive)
        // Falls back to chapter 1 when the archive or its reading index is null.
        val chapter = archive?.readingChapterIndex() ?: 1
        viewModel.loadChapter(novelId, chapter, false)
    }
}
