/*
 * Holds a book's chapters, the current chapter's pages and the page on screen, and draws that page
 * for PageView. openBook sets the start chapter and frame, and prepareDisplay supplies the view
 * size. loadChapterSuccess lays the chapter out with the subclass's buildPages once both content
 * and size exist, in either order. next and prev step through pages and call jumpToPosition at
 * either end of a chapter.
 */
package reader.page

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import app.chapter.ThemeManager
import app.common2.PreferenceStore
import app.core.AppUtils
import com.ellevan.destiny.databean.Chapter
import com.ellevan.destiny.databean.CollBookBean
import com.ellevan.destiny.widget.page.PageView

/**
 * 文本阅读器的分页与绘制：持有书籍的章节、当前章节的分页和当前页，
 * 由 PageView 负责显示与翻页，章节内容由子类 buildPages 排版
 */
abstract class PageLoader(val pageView: PageView) {

    /**
     * Callbacks fired as chapters load, fail, finish, lock or change; only onPageCountChange has a
     * default.
     */
    interface PageChangeListener {
        fun onLoadStart()
        fun onLoadEnd()
        fun onLoadError()
        fun onChaptersLoaded(chapters: List<TxtChapter>)
        fun onChapterFinish(isFullscreen: Boolean)
        fun onChapterLocked(chapter: Chapter, isDownloaded: Boolean)
        fun onPageSelected(pos: Int)
        fun onChapterChanged(chapter: TxtChapter)
        fun onPageCountChange() {}
    }

    val context: Context = pageView.context
    val settings: ThemeManager = ThemeManager.getInstance()
    var listener: PageChangeListener? = null
    var collBook: CollBookBean? = null
    var chapters: MutableList<TxtChapter> = ArrayList()
    var currentChapterIndex = 0

    // 1 加载中，2 已就绪，3 加载失败，4 空白章节
    var pageStatus = 1
    /**
     * Set only by prepareDisplay; until then no layout happens and drawPage shows a status tip.
     */
    var isPrepared = false
    var needsRefresh = true
    var curPageList: List<TxtPage>? = null
    var prevPageList: List<TxtPage>? = null
    var nextPageList: List<TxtPage>? = null
    /**
     * Its index must equal its position in curPageList, because next and prev step by that index.
     */
    var curPage = TxtPage()
    /**
     * The saved frame to reopen; the first loadChapterSuccess after openBook consumes it.
     */
    private var pendingFrameId: Int? = null
    /** 从章节首页往回翻时, 上一章打开在最后一页 */
    private var openAtLastPage = false

    var maxWidth = 0
    var pageHeight = 0
    private val margin = AppUtils.getDimensionPx(16)
    var fontFace = settings.prefs.getInt("shared_read_font_face", 0)
    var bgTheme = settings.prefs.getInt("shared_read_theme", 0)
    /**
     * The size level plus 14 goes to getDimensionPx, so the default level 2 passes 16.
     */
    var textSize = AppUtils.getDimensionPx(settings.prefs.getInt("shared_read_text_size_level", 2) + 14)
    var lineHeight = textSize / 2
    /**
     * With textSize 48, lineHeight is 24 and paragraphSpacing is 28, truncated from 28.8.
     */
    var paragraphSpacing = (textSize * 0.6).toInt()
    var titleSize = AppUtils.getDimensionPx(4) + textSize
    val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = this@PageLoader.textSize.toFloat() }
    val titlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = titleSize.toFloat(); isFakeBoldText = true }
    private var bgColor = Color.WHITE

    init {
        textPaint.typeface = settings.getTypeface(context, fontFace)
        applyTheme(bgTheme)
    }

    /** 将章节排版为分页；章节内容不可用时返回 null */
    abstract fun buildPages(chapterPosition: Int): List<TxtPage>?

    open fun isReadyToShow(): Boolean = isPrepared

    open fun isReadyToAdvance(): Boolean = isPrepared

    fun setOnPageChangeListener(listener: PageChangeListener) {
        this.listener = listener
    }

    open fun openBook(book: CollBookBean) {
        collBook = book
        currentChapterIndex = book.initChapter
        pendingFrameId = book.initFrame
        pageStatus = 1
    }

    fun refreshChapterList() {
        chapters = collBook?.convertTxtChapter()?.toMutableList() ?: ArrayList()
        listener?.onChaptersLoaded(chapters)
    }

    /** 章节未解锁时交给监听者处理（购买），并拦截跳转 */
    fun interceptChapter(position: Int, isDownloaded: Boolean): Boolean {
        val chapter = chapters.getOrNull(position)?.chapter ?: return false
        if (!chapter.if_locked) return false
        listener?.onChapterLocked(chapter, isDownloaded)
        return true
    }

    open fun jumpToPosition(position: Int) {
        // Clears the back-navigation flag; prev sets it again after this call returns.
        openAtLastPage = false
        currentChapterIndex = position
        pageStatus = 1
        curPageList = null
        curPage = TxtPage()
        listener?.onLoadStart()
        pageView.refreshPage()
    }

    /** 当前章节内容已就绪：排版并定位到存档所在页 */
    fun loadChapterSuccess() {
        pageStatus = 2
        // Content that arrives before the view is sized stays at status 2, and prepareDisplay
        // calls back here.
        if (!isPrepared) return
        val list = buildPages(currentChapterIndex)
        curPageList = list
        if (list == null) {
            pageStatus = 3
        } else {
            val frameId = pendingFrameId
            pendingFrameId = null
            // Back navigation opens the last page, a saved frame opens its own page, else the
            // first page; an unmatched frame gives -1, which getPageAt turns into the first page.
            curPage = getPageAt(if (openAtLastPage) list.size - 1 else if (frameId == null) 0 else list.indexOfFirst { it.frameId == frameId })
            openAtLastPage = false
        }
        if (list == null) listener?.onLoadError() else listener?.onLoadEnd()
        listener?.onPageSelected(currentChapterIndex)
        pageView.refreshPage()
    }

    /**
     * Out-of-range positions fall back to the first page, and a missing or empty list to a blank
     * page.
     */
    fun getPageAt(position: Int): TxtPage = curPageList?.getOrNull(position) ?: curPageList?.firstOrNull() ?: TxtPage()

    fun next(): Boolean {
        if (!isReadyToAdvance()) return false
        val list = curPageList ?: return false
        if (curPage.index < list.size - 1) {
            curPage = list[curPage.index + 1]
            pageView.refreshPage()
            return true
        }
        // Fires on the last page even in the final chapter, which then returns false.
        listener?.onChapterFinish(true)
        if (currentChapterIndex + 1 >= chapters.size) return false
        jumpToPosition(currentChapterIndex + 1)
        return true
    }

    fun prev(): Boolean {
        if (!isReadyToAdvance()) return false
        val list = curPageList ?: return false
        if (curPage.index > 0) {
            curPage = list[curPage.index - 1]
            pageView.refreshPage()
            return true
        }
        if (currentChapterIndex == 0) return false
        val previous = currentChapterIndex - 1
        jumpToPosition(previous)
        // jumpToPosition is open, so the flag is set only if the index really moved back.
        openAtLastPage = currentChapterIndex == previous
        return true
    }

    fun setNightMode(nightMode: Boolean) {
        PreferenceStore.editor.putBoolean("shared_night_mode", nightMode)
        // Committed before applyTheme, which reads night mode from settings.
        PreferenceStore.editor.commit()
        applyTheme(bgTheme)
    }

    fun applyTheme(theme: Int) {
        val night = settings.isNightMode
        // Night mode overrides the theme; an unknown theme index falls back to white.
        bgColor = if (night) Color.BLACK else THEME_COLORS.getOrElse(theme) { Color.WHITE }
        textPaint.color = if (night) Color.LTGRAY else Color.DKGRAY
        titlePaint.color = textPaint.color
        pageView.refreshPage()
    }

    /** PageView 尺寸确定后计算可排版区域 */
    fun prepareDisplay(width: Int, height: Int) {
        // E.g. width 1080, height 1920, margin 48 and titleSize 60 give maxWidth 984 and
        // pageHeight 1920 - 144 - 60 = 1716.
        maxWidth = width - margin * 2
        pageHeight = height - margin * 3 - titleSize
        isPrepared = true
        if (pageStatus == 2) loadChapterSuccess()
    }

    fun drawPage(canvas: Canvas) {
        canvas.drawColor(bgColor)
        if (!isReadyToShow()) {
            // Status 3 shows a failure text, 4 an empty line, and any other status the loading
            // text.
            val tip = when (pageStatus) { 3 -> "Loading failed"; 4 -> ""; else -> "Loading..." }
            canvas.drawText(tip, margin.toFloat(), (pageView.height / 2).toFloat(), textPaint)
            return
        }
        var y = margin + titleSize.toFloat()
        canvas.drawText(curPage.chapterName ?: "", margin.toFloat(), y, titlePaint)
        y += margin
        // Each baseline sits textSize below y, and a line ending in a newline then adds
        // paragraphSpacing, others lineHeight. E.g. with textSize 48, margin 48 and titleSize 60,
        // the title sits at 108 and the first line at 204.
        for (line in curPage.lines ?: emptyList<String>()) {
            y += textPaint.textSize
            canvas.drawText(line.trimEnd('\n'), margin.toFloat(), y, textPaint)
            y += if (line.endsWith("\n")) paragraphSpacing else lineHeight
        }
    }

    companion object {
        private val THEME_COLORS = intArrayOf(Color.WHITE, Color.rgb(0xF4, 0xEC, 0xD8), Color.rgb(0xDC, 0xEC, 0xDA))
    }
}
