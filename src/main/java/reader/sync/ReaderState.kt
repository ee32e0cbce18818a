/*
 * States the reader moves through after chapter loading or archive loading.
 */
package reader.sync

import android.os.SystemClock
import com.ellevan.destiny.databean.NovelArchive

/** 小说阅读状态 */
sealed class ReaderState {
    /**
     * The timestamp is a constructor property, so it is compared by equals.
     */
    data class OnLoadChapterSuccessState(val timeStamp: Long = SystemClock.currentThreadTimeMillis()) :
        ReaderState()

    data class OnLoadChapterFailState(val timeStamp: Long = SystemClock.currentThreadTimeMillis()) :
        ReaderState()

    /**
     * The archive may be null.
     */
    data class OnLoadArchiveSuccessState(val data: NovelArchive?) : ReaderState()

    object Idle : ReaderState()
}
