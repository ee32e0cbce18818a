/*
 * Events the reader can raise to load chapters, load or save an archive, or list all chapters.
 */
package reader.sync

import android.os.SystemClock
import com.ellevan.destiny.databean.BookArchiveBody

/** 阅读器事件 */
sealed class ReaderEvent {
    /**
     * Holds the current thread's CPU time in milliseconds, not wall-clock time, and is not
     * compared by the data classes' equals.
     */
    val timeStamp: Long = SystemClock.currentThreadTimeMillis()

    data class LoadChapter(val bookId: Int, val chapterId: Int) : ReaderEvent()

    data class LoadArchive(val bookId: Int) : ReaderEvent()

    data class SaveArchive(val data: BookArchiveBody) : ReaderEvent()

    data class GetAllChapter(val bookId: Int = 0) : ReaderEvent()
}
