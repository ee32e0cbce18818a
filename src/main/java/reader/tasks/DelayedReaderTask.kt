/*
 * Runnable that dispatches on action over an untyped target, casting it to the reading activity or
 * the description view; a mismatched target throws ClassCastException.
 */
package reader.tasks

import android.text.Layout
import com.ellevan.destiny.ui.reading.text.TxtBookReadingActivity
import com.ellevan.destiny.ui.widget.NovelDescriptionView

class DelayedReaderTask(private val target: Any,
                        private val position: Int,
                        private val action: Int) : Runnable {
    override fun run() {
        // action 为 0 时跳转到 position 所在章节，否则按 position 行数截断简介文本
        when (action) {
            0 -> {
                val activity = target as TxtBookReadingActivity
                activity.mPageLoader.jumpToPosition(position)
            }
            else -> {
                val view = target as NovelDescriptionView
                val maxLines = position
                val lineCount: Int = view.textView.lineCount
                if (lineCount > maxLines) {
                    val layout: Layout = view.textView.layout
                    // Offset just past the last allowed line; maxLines 3 reads the end of line
                    // index 2.
                    val end: Int = layout.getLineEnd(maxLines - 1)
                    if (end > 3) {
                        val fullText = view.textView.tag as String
                        // Full text comes from the tag; end 120 keeps 117 characters plus "..." so
                        // the ellipsis replaces the last three.
                        val truncated = fullText.subSequence(0, end - 3).toString() + "..."
                        view.textView.text = truncated
                    }
                }
            }
        }
    }
}
