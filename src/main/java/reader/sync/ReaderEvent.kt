package reader.sync

import android.os.SystemClock
import com.ellevan.destiny.databean.BookArchiveBody

/** 阅读器事件 */
sealed class ReaderEvent {
    val timeStamp: Long = SystemClock.currentThreadTimeMillis()

    data class OnLoadChapter(val bookId: Int, val chapterId: Int) : ReaderEvent()

    data class OnLoadArchive(val bookId: Int) : ReaderEvent()

    data class OnSaveArchive(val data: BookArchiveBody) : ReaderEvent()

    data class OnGetAllChapter(val bookId: Int = 0) : ReaderEvent()
}
