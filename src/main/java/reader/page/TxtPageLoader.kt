/*
 * Splits a stored text chapter into screen pages and reports chapter changes to the reader's
 * listener. buildPages reads the chapter's JSON file, turns each frame into an indented paragraph,
 * breaks it into lines with textPaint and fills pages until the remaining height runs out. The
 * other overrides gate showing and advancing on pageStatus and call notifyPageChanged.
 */
package reader.page

import app.chapter.ChapterFileUtils
import app.ui.fromJson
import com.blankj.utilcode.util.FileIOUtils
import com.ellevan.destiny.databean.CollBookBean
import com.ellevan.destiny.databean.Frame
import com.ellevan.destiny.databean.TxtChapterBean
import com.ellevan.destiny.widget.page.PageView
import java.io.File
import java.text.MessageFormat
import java.util.ArrayList
import java.util.Arrays

class TxtPageLoader(pageView: PageView) : PageLoader(pageView) {
    /**
     * Returns null for a bad position, a missing file or a chapter with no frames; otherwise it
     * always returns at least one page.
     */
    override fun buildPages(chapterPosition: Int): List<TxtPage>? {
        val chs = chapters
        if (chs == null || chapterPosition < 0 || chapterPosition >= chs.size) return null
        val c = chs[chapterPosition]
        val file: File = ChapterFileUtils.getChapterTxtFile(c.bookId, c.chapterId)
        if (!file.exists()) return null
        val json: String = FileIOUtils.readFile2String(file)
        val frameList = json.fromJson(TxtChapterBean::class.java)
        if (frameList == null || frameList.frames == null || frameList.frames!!.isEmpty()) return null
        val pages: MutableList<TxtPage> = ArrayList()
        val lines = ArrayList<String>()
        var rHeight = pageHeight
        val tIndent = CharArray(8)
        Arrays.fill(tIndent, ' ')
        val indent = String(tIndent)
        for (i in frameList.frames!!.indices) {
            //读取当前帧的内容
            val item: Frame = frameList.frames!![i]
            // Each frame becomes eight spaces, its content and a newline; that newline later comes
            // off as its own piece and ends the loop.
            var paragraph: String? = MessageFormat.format("{0}{1}{2}", indent, item.content, "\n")
            while (paragraph!!.length > 0) {
                // Each pass charges one text size against the remaining height. When the height
                // goes negative, the pending lines become a page tagged with the current frame's
                // id, the height resets, and the same leftover paragraph is tried again.
                rHeight = (rHeight - textPaint.textSize).toInt()
                if (rHeight < 0) {
                    val page = TxtPage()
                    page.index = pages.size
                    page.chapterName = c.name
                    page.lines = ArrayList(lines)
                    page.frameId = item.id //拿到当前帧的id
                    pages.add(page)
                    lines.clear()
                    rHeight = pageHeight
                    continue
                }
                val wordCount: Int
                var subStr: String
                val lastSpace: Int
                var space: Char
                val paragraphLen = paragraph.length
                wordCount = textPaint.breakText(paragraph, true, maxWidth.toFloat(), null)
                subStr = paragraph.substring(0, wordCount)
                if (subStr != "\n") {
                    lastSpace = subStr.length - 1
                    space = subStr[lastSpace]
                    // 单词比一行还宽(行内没有空格)时按字符断行
                    if (wordCount < paragraphLen && ' ' in subStr &&
                        (paragraph[wordCount] == ' ' || ((space in 'a'..'z' ||
                                space in 'A'..'Z') && space != ' '))
                    ) {
                        // A cut inside a word is pulled back to just after the last space. For
                        // example, if only "        hello wo" fits, the line keeps "        hello
                        // " and "world" starts the next line.
                        subStr = subStr.substring(0, subStr.lastIndexOf(' ') + 1)
                    }
                    lines.add(subStr)
                    rHeight -= lineHeight
                }
                // Drops the consumed text; a "\n" piece adds no line but empties the paragraph.
                paragraph = paragraph.substring(subStr.length)
            }

            //一个段落完成后留出段间距
            if (lines.size != 0) {
                // Once lines are pending, the last line's height is swapped for paragraphSpacing.
                rHeight = rHeight - paragraphSpacing + lineHeight
            }
        }

        // lines 可能会剩余部分行数据
        if (lines.size != 0) {
            val page = TxtPage()
            page.index = pages.size
            page.chapterName = c.name
            page.lines = ArrayList(lines)
            // Leftover lines form the final page, tagged with the last frame's id.
            page.frameId = frameList.frames!![frameList.frames!!.size - 1].id
            pages.add(page)
            lines.clear()
        }


        // 如果 pages 仍然为空，生成一页空白页面
        if (pages.size == 0) {
            // If there are no lines at all, this still yields one empty page and sets pageStatus
            // to 4.
            val page = TxtPage()
            page.lines = ArrayList(1)
            pages.add(page)
            pageStatus = 4
        }

        // 回调监听
        if (listener != null) {
            listener!!.onPageCountChange()
        }
        return pages
    }

    override fun isReadyToShow(): Boolean {
        if (!super.isReadyToShow()){
            return false
        }
        // Only status 2 answers true; status 1 re-sends the current chapter but still answers
        // false.
        when (pageStatus) {
            2 -> return true
            1 -> notifyPageChanged()
        }
        return false//等待加载完成
    }

    override fun openBook(book: CollBookBean) {
        super.openBook(book)
        // The chapter list is reloaded before the current chapter is checked; the listener is told
        // only when interceptChapter does not claim it.
        needsRefresh = false
        refreshChapterList()
        if (!interceptChapter(currentChapterIndex, false)){
            notifyPageChanged()
        }
    }

    override fun isReadyToAdvance(): Boolean {
        if (!super.isReadyToAdvance()){
            return false
        }
        // Uses the same status rule as isReadyToShow.
        when (pageStatus) {
            2 -> return true
            1 -> notifyPageChanged()
        }
        return false//等待加载完成
    }

    override fun jumpToPosition(position: Int) {
        // An intercepted position stops here without moving or notifying.
        if (interceptChapter(position, false)){
            return
        }
        super.jumpToPosition(position)
        notifyPageChanged()
    }

    fun notifyPageChanged() {
        if (listener != null) {
            val chs = chapters
            if (chs != null && chs.size != 0) {
                // Reports nothing for a null or empty list or an out-of-range index.
                if (currentChapterIndex >= 0 && currentChapterIndex < chs.size) {
                    listener!!.onChapterChanged(chs[currentChapterIndex])
                }
            }
        }
    }

}
