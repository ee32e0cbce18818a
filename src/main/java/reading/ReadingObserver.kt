/*
 * Applies one piece of LiveData state to the visual reading activity, chosen by the type code.
 * Code 0 sets the maximum progress, 1 stores the novel archive, 2 sets the current chapter index
 * and 3 stores the chapter title. Any other code treats the value as a novel update status. Each
 * branch casts the untyped value to the type it expects, so an observer paired with the wrong
 * source throws ClassCastException. A missing archive, title or resource path closes the activity,
 * and so do statuses 1 and 2.
 */
package reading

import androidx.lifecycle.Observer
import app.core.AppUtils
import com.ellevan.destiny.R
import com.ellevan.destiny.databean.NovelArchive
import com.ellevan.destiny.databean.NovelUpdateStatus
import com.ellevan.destiny.ui.reading.visual.VisualBookReadingActivity
import com.ellevan.destiny.widget.dialog.CommonDialog

class ReadingObserver(private val activity: VisualBookReadingActivity, private val type: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            1 -> {
                activity.novelArchive = value as NovelArchive?

                if (activity.novelArchive == null) {
                    activity.finish()
                    return
                }

                // The archive was checked just above. The title is taken from the archive's own
                // reading chapter index.
                activity.updateChapterTitle(activity.novelArchive!!.readingChapterIndex())
            }

            2 -> {
                val chapterIndex = value as Int

                activity.currentChapterIndex = chapterIndex

                // Both this branch and branch 0 call updateProgress, so a change to either value
                // refreshes the display using the last known value of the other.
                activity.updateProgress()
            }

            0 -> {
                val progress = value as Int

                activity.maxProgress = progress

                activity.updateProgress()
            }

            3 -> {
                val chapterTitle = value as String?

                if (chapterTitle == null) {
                    activity.finish()
                    return
                }

                // Stored first, so the cache already holds this title when loadGame is called.
                activity.chapterTitleCache = chapterTitle

                activity.loadGame()
            }

            else -> {
                val novelUpdateStatus = value as NovelUpdateStatus

                // Statuses other than 0, 1, -1, -2 and 2 change nothing.
                when (novelUpdateStatus.status) {
                    0 -> {
                        if (novelUpdateStatus.resourcePath.isNullOrEmpty()) {
                            activity.finish()
                            return
                        }

                        // The chapter index and root path are copied onto the activity before
                        // loadGame is called.
                        activity.chapterIndex = novelUpdateStatus.chapterIndex
                        activity.rootPath = novelUpdateStatus.resourcePath
                        activity.loadGame()
                    }

                    1 -> {
                        activity.finish()
                    }

                    -1 -> {
                        // Captured in a local, so the first button requests the same chapter index
                        // that this status reported.
                        val chapterIndex = novelUpdateStatus.chapterIndex

                        // Offers to retry loading the chapter or to leave the reader
                        CommonDialog.createWithRawMessage(
                            title = AppUtils.getStringRes(R.string.local_string_457),
                            message = AppUtils.getStringRes(R.string.local_string_458),
                            firstButtonText = AppUtils.getStringRes(R.string.local_string_22),
                            firstClickListener = {
                                activity.mViewModel.loadChapter(activity.mNovel.book_id, chapterIndex, false)
                            },
                            secondClickListener = {
                                activity.finish()
                            },
                            immersive = true
                        ).showSafely(activity.supportFragmentManager)
                    }

                    -2 -> {
                        // Status -2 only changes the time text and leaves the reader open.
                        activity.mBinding.timeText.text =
                            AppUtils.getStringRes(R.string.local_string_1039)
                    }

                    2 -> {
                        activity.finish()
                    }
                }
            }
        }
    }
}
