/*
 * Runs a paged text-book reader: initParam reads the book detail from the Intent's "json" extra
 * and the chapter list cached in MmkvSettings, and initView takes the PageLoader from the
 * PageView. initData then opens a CollBookBean at a requested chapter, or first asks the ViewModel
 * for the saved reading archive. Events reach the ViewModel through sendIntent, and collectUiState
 * feeds archive results and chapter-load outcomes back into the PageLoader. PageLoader callbacks
 * update the chapter title, the drawer highlight, analytics and the purchase dialog. Because these
 * members are lateinit, initParam and initView must run before initData and before any callback.
 */
package com.ellevan.destiny.ui.reading.text

import adapter.ChapterListAdapter
import analytics.AnalyticsTracker
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.ellevan.baselibrary.base.mvi.BaseMviActivity
import com.ellevan.destiny.R
import com.ellevan.destiny.databean.BookArchiveBody
import com.ellevan.destiny.databean.Chapter
import com.ellevan.destiny.databean.CollBookBean
import com.ellevan.destiny.databean.NovelDetail
import com.ellevan.destiny.databean.event.ExitNightModeEvent
import com.ellevan.destiny.databean.event.PurchaseDialogBackPressEvent
import com.ellevan.destiny.ui.reading.text.dialog.TxtChapterPurchaseDialog
import com.ellevan.destiny.ui.reading.text.viewmodel.TxtBookReadingViewModel
import com.ellevan.destiny.utils.FlowBus
import com.ellevan.destiny.widget.page.PageView
import app.common.FontLoader
import reader.sync.ReaderEvent
import reader.sync.ReaderState
import app.core.AppUtils
import app.databinding.ReaderLayoutBinding
import app.ui.fromJson
import app.ui.fromJsonArray
import app.ui.launchInLifecycle
import app.ui.setVisibleOrGone
import me.jessyan.autosize.utils.ScreenUtils
import reader.page.PageLoader
import reader.page.TxtChapter
import app.api.RequestLauncher.launchRequest
import app.reading.dialog.TxtFontSettingDialog
import app.settings.MmkvSettings
import reader.tasks.ChapterSelectListener
import reader.tasks.loadFrameCoroutine
import reader.tasks.ReadingPageListener
import app.chapter.ThemeManager

/**
 * 阅读页
 */
class TxtBookReadingActivity : BaseMviActivity<TxtBookReadingViewModel, ReaderLayoutBinding>() {
    override fun getViewModelClass(): Class<TxtBookReadingViewModel> = TxtBookReadingViewModel::class.java
    private val TAG: String = "TxtBookReadingActivity"
    /**
     * Set only in initParam; reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mNovelDetail: NovelDetail
    /**
     * Parsed from the chapter JSON cached in MmkvSettings under the book id, and passed to every
     * CollBookBean built here.
     */
    lateinit var mChapterList: List<Chapter>

    // 由 initParam() 传入的起始章节 id；-1 表示未指定，此时按阅读存档加载
    private var chapterId: Int = -1
    /**
     * Stays null until initData or an archive result opens a book, so onPageSelected skips its
     * title and analytics work until then.
     */
    var collBook: CollBookBean? = null  // 当前阅读的书籍数据

    /**
     * Lazy, so mPageLoader is captured on first use; the first click or touch that reaches this
     * dialog must come after initView.
     */
    private val settingsPopup by lazy { TxtFontSettingDialog(this, mPageLoader) }
    /**
     * Assigned in initView from mPvReadPage.pageLoader.
     */
    lateinit var mPageLoader: PageLoader

    // view
    private val mPvReadPage: PageView by lazy { mBinding.mPvReadPage }
    /**
     * Each view is taken from mBinding on first access, so these need the binding to be inflated
     * first.
     */
    private val appBar: AppBarLayout by lazy { mBinding.appBar }
    private val bottomBar: LinearLayout by lazy { mBinding.bottomBar }
    val drawerLayout: DrawerLayout by lazy { mBinding.drawerLayout }
    private val chapterListView: TxtBookChapterView by lazy { mBinding.chapterListView }

    private val fontIcon: ImageView by lazy { mBinding.ivFont }
    private val nightIcon: ImageView by lazy { mBinding.ivNight }
    private val brightnessIcon: ImageView by lazy { mBinding.ivSettingIcon }

    // 动画
    private var enterTopAnim: Animation? = null
    /**
     * All four stay null until initAnimations loads them; toggleReadingMenu and onChapterLocked
     * call it before starting any of them.
     */
    private var exitTopAnim: Animation? = null
    private var enterBottomAnim: Animation? = null
    private var exitBottomAnim: Animation? = null

    // 章节列表
    var chapterListAdapter: ChapterListAdapter? = null

    // 收费弹框
    private var purchaseDialog: TxtChapterPurchaseDialog? = null

    /**
     * Suspends for as long as uiState is collected; state types not listed in the when are
     * ignored.
     */
    override suspend fun collectUiState() {

        mViewModel.uiState.collect { value ->
            when (value) {
                // 阅读存档加载成功：按存档初始化书籍并加载
                is ReaderState.OnLoadArchiveSuccessState -> {
                    val bookArchive = value.data
                    // The bean is positioned by the archive, and collBook is assigned before
                    // openBook so any page callback that openBook triggers already finds the book.
                    val bean = CollBookBean(this@TxtBookReadingActivity.mNovelDetail, mChapterList).apply {
                        initWithArchive(bookArchive)
                    }
                    collBook = bean
                    mPageLoader.openBook(bean)
                }
                // 章节内容加载成功
                is ReaderState.OnLoadChapterSuccessState -> {
                    // 仅在加载中（状态 1）时通知章节已就绪
                    if (mPageLoader.pageStatus == 1) {
                        // Posting defers loadChapterSuccess to the page view's message queue
                        // instead of running it inside the collector.
                        mPvReadPage.post {
                            mPageLoader.loadChapterSuccess()
                        }
                    }
                }
                is ReaderState.OnLoadChapterFailState -> {
                    // 状态 3：加载失败
                    mPageLoader.pageStatus = 3
                    // Redraws the page so that the failed status set above is shown.
                    mPageLoader.pageView.refreshPage()
                }
                else -> {}
            }
        }
    }

    private fun initAnimations() {
        // Makes the call idempotent, so repeated menu toggles reuse the loaded animations; only
        // the exit animations are shortened to 200 ms, while the enter ones keep their resource
        // durations.
        if (enterTopAnim != null) return
        enterTopAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_in)
        exitTopAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_out)
        enterBottomAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in)
        exitBottomAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out)
        exitTopAnim?.duration = 200
        exitBottomAnim?.duration = 200
    }
    override fun initData() {
        // Any value of 0 or less counts as unspecified; for example, an Intent without "param_1"
        // gives -1 and leads to an archive request.
        if (chapterId > 0) {
            // 指定了章节：从该章节开始阅读
            val bean = CollBookBean(mNovelDetail, mChapterList).apply {
                initWithChapterId(chapterId)
            }
            collBook = bean
            mPageLoader.openBook(bean)
        } else {
            // 未指定章节：先请求阅读存档
            sendIntent(ReaderEvent.LoadArchive(mNovelDetail.book_id))
        }
    }
    override fun initParam(intent: Intent?) {
        // A missing Intent or extra both fall back to -1.
        chapterId = intent?.getIntExtra("param_1", -1) ?: -1
        // 书籍详情由 Intent 传入，章节目录从本地缓存读取；任一缺失则关闭页面
        val novelDetailStr = intent?.getStringExtra("json")
        if (novelDetailStr != null) {
            // If parsing yields null, the activity finishes and returns early, so mNovelDetail and
            // mChapterList stay unset.
            mNovelDetail = novelDetailStr?.fromJson(NovelDetail::class.java)?:kotlin.run {
                finish()
                return
            }
        } else {
           finish()
            return
        }
        // A missing cache entry or a null parse result also finishes the activity before
        // mChapterList is assigned.
        val chaptersResult = MmkvSettings.getChaptersJson(mNovelDetail.book_id)?.let {
            return@let it.fromJsonArray(Chapter::class.java)
        }
            ?: kotlin.run {
                finish()
                return
            }
        mChapterList=chaptersResult;
    }
    override fun initListener() {
        FontLoader.setThrottledClickListener(mBinding.ivBack){
            finish()
        }
        FontLoader.setThrottledClickListener(mBinding.ivSettingIcon){
            // The settings icon sits in the menu, which is visible when it is tapped, so the
            // toggle hides the menu before the popup opens.
            toggleReadingMenu()
            settingsPopup.show()
        }
        FontLoader.setThrottledClickListener(mBinding.readTvNightMode){
            // Inverts the current theme flag and passes that same value to both the PageLoader and
            // the surrounding views, so the page and the menus stay in step.
            val isNightMode = !ThemeManager.getInstance().isNightMode()
            mPageLoader.setNightMode(isNightMode)
            applyNightMode(isNightMode)
        }
        FontLoader.setThrottledClickListener(mBinding.readTvCategory){ // 打开章节列表抽屉
            drawerLayout.openDrawer(Gravity.START)
        }

        mPvReadPage.setOnScrollAnimFinishedListener(ReadingPageListener(this))
        mPvReadPage.setTouchListener(object : PageView.PageListener{
            override fun cancel() {

            }

            // At most one overlay closes per touch, with the menu checked first: if the menu and
            // the settings popup are both open, only the menu closes. It returns false after
            // closing something and true otherwise.
            override fun onInterceptTouch(): Boolean {
                return when {
                    appBar.visibility == View.VISIBLE -> {
                        toggleReadingMenu()
                        // 收起菜单时一并关闭已显示的购买弹窗
                        if (purchaseDialog?.isAdded == true) {
                            // The isAdded check avoids dismissing a dialog that is not currently
                            // attached.
                            purchaseDialog?.dismiss()
                        }
                        false
                    }

                    settingsPopup.isShowing -> { // 隐藏并拦截
                        settingsPopup.dismiss()
                        false
                    }

                    else -> true  // 否则不拦截
                }
            }

            override fun onMenuToggle() {
              toggleReadingMenu()
            }

            override fun onTouchStart() {

            }

            override fun onTouchEnd() {

            }

        })

        mPageLoader.setOnPageChangeListener(object :PageLoader.PageChangeListener {
            override fun onLoadStart() {
            }

            override fun onLoadEnd() {
            }

            override fun onLoadError() {
            }

            override fun onChaptersLoaded(chapters: List<TxtChapter>) {
                // When the loader passes the adapter's own list, clearing it would also empty the
                // source, so the copy runs only for a different instance; the refresh happens in
                // both cases.
                chapterListAdapter?.let { adapter ->
                    if (chapters !== adapter.chapters) {
                        adapter.chapters.clear()
                        adapter.chapters.addAll(chapters)
                    }
                    adapter.notifyDataSetChanged()
                }
            }

            override fun onChapterFinish(isFullscreen: Boolean) {

                // Only a fullscreen finish loads the next frame in lifecycleScope and reports the
                // event, using the loader's current chapter index.
                if (isFullscreen){
                    launchRequest({ loadFrameCoroutine(this@TxtBookReadingActivity) }, scope = lifecycleScope)
                    // 打点：章节阅读完成，上报 read_view_chapter_finish 事件
                    AnalyticsTracker.recordEventMap(
                        "read_view_chapter_finish", mapOf(
                            "book_id" to mNovelDetail.book_id.toString(), "chapter_index" to mPageLoader.currentChapterIndex.toString()
                        )
                    )
                }
            }

            override fun onChapterLocked(chapter: Chapter, isDownloaded: Boolean) {
                if (!isDownloaded) {
                    // For content that is not downloaded, a plain page image that matches the
                    // theme covers the reading area.
                    mBinding.ivMask.setVisibleOrGone(true)

                    mBinding.ivMask.setImageResource(
                        if (ThemeManager.getInstance().isNightMode) R.drawable.black_page else R.drawable.white_page
                    )
                }
                    // 显示菜单
                    initAnimations()
                    // The menu is shown only when hidden, so an open menu does not replay its
                    // enter animation.
                    if (appBar.visibility != View.VISIBLE) {
                        appBar.visibility = View.VISIBLE
                        bottomBar.visibility = View.VISIBLE
                        appBar.startAnimation(enterTopAnim)
                        bottomBar.startAnimation(enterBottomAnim)
                    }
                    // 弹出购买弹窗
                    purchaseDialog = TxtChapterPurchaseDialog().apply {
                        this.bookId = this@TxtBookReadingActivity.mNovelDetail.book_id
                        pendingChapter = chapter
                        onPurchaseCallback = ChapterSelectListener(this@TxtBookReadingActivity)
                        showSafely(supportFragmentManager)
                    }
            }
            override fun onPageSelected(pos: Int) {
                // 同步高亮对应章节
                highlightChapter(pos)
                // 更新顶部章节标题
                collBook?.let {
                    // pos is used as a chapter index; when no chapter matches it, neither the
                    // title nor the event is updated.
                    val chapter = it.getChapterByIndex(pos)
                    if (chapter != null) {
                        mBinding.tvChapterTitle.text = chapter.title
                        // 打点：翻页时上报 read_view_chapter 事件（当前阅读的章节）
                        AnalyticsTracker.recordEventMap(
                            "read_view_chapter", mapOf(
                                "book_id" to mNovelDetail.book_id.toString(),
                                "chapter_index" to chapter.index.toString()
                            )
                        )
                    }
                }
            }

            // Requesting the content here is what later produces OnLoadChapterSuccessState or
            // OnLoadChapterFailState in collectUiState.
            override fun onChapterChanged(chapter: TxtChapter) {
                // 发送章节信息
                sendIntent(ReaderEvent.LoadChapter(chapter.bookId, chapter.chapterId))
                // 同步高亮对应章节
                highlightChapter(mPageLoader.currentChapterIndex)
            }
        })

    }

    override fun initEvents() {
        // Leaving night mode elsewhere re-applies the view colours from ThemeManager, and a back
        // press inside the purchase dialog is forwarded to this activity's onBackPressed.
        FlowBus.getOrCreateBus(ExitNightModeEvent::class.java)
            .observe(this) { applyNightMode(ThemeManager.getInstance().isNightMode) }
        FlowBus.getOrCreateBus(PurchaseDialogBackPressEvent::class.java)
            .observe(this) { onBackPressed() }
    }

    override fun initView() {
        // Must come before initData and initListener, which both use mPageLoader.
        this.mPageLoader = mPvReadPage.pageLoader
        // 初始化状态
        applyNightMode(ThemeManager.getInstance().isNightMode)
        // 给 AppBar 加状态栏高度的顶部内边距，内容不被遮挡
        appBar.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0)
        // Drawer item clicks go to the same ReadingPageListener type that handles page scroll
        // animations.
        chapterListAdapter = chapterListView.bindDetail(mNovelDetail)
        chapterListAdapter?.let {
            it.setOnItemClickListener(ReadingPageListener(this))
        }
    }

    /**
     * 夜间模式切换
     */
    private fun applyNightMode(isNightMode:Boolean){
        // Updates only the views and the status bar font, which is light on the dark night bars
        // and dark on the white day bars; the PageLoader is switched separately by the caller.
        if (isNightMode){ // 夜间模式
            mBinding.ivBack.setImageResource(R.drawable.svg_reading_back_white)
            mBinding.tvChapterTitle.setTextColor(AppUtils.getColorRes(R.color.reading_main_white))
            appBar.setBackgroundColor(AppUtils.getColorRes(R.color.reading_main))
            bottomBar.setBackgroundColor(AppUtils.getColorRes(R.color.reading_main))

            fontIcon.setImageResource(R.drawable.svg_reading_font_white)
            nightIcon.setImageResource(R.drawable.svg_sun)
            brightnessIcon.setImageResource(R.drawable.svg_reading_brightness_white)
            val immersionBar = ImmersionBar.with(this)
            immersionBar.statusBarDarkFont(false)
            immersionBar.init()
        } else { // 日间模式
            mBinding.ivBack.setImageResource(R.drawable.svg_reading_back)
            mBinding.tvChapterTitle.setTextColor(AppUtils.getColorRes(R.color.text_reading_black))
            appBar.setBackgroundColor(AppUtils.getColorRes(R.color.white))
            bottomBar.setBackgroundColor(AppUtils.getColorRes(R.color.white))

            fontIcon.setImageResource(R.drawable.svg_reading_font_black)
            nightIcon.setImageResource(R.drawable.svg_night_mode)
            brightnessIcon.setImageResource(R.drawable.svg_reading_brightness)
            val immersionBar = ImmersionBar.with(this)
            immersionBar.statusBarDarkFont(true)
            immersionBar.init()
        }
    }

    override fun onPause() {
        super.onPause()
        // 离开阅读器时保存当前阅读进度
        val currentFrameId = mPageLoader.curPage.frameId
        if (currentFrameId != null) {
            val saveData = BookArchiveBody()
            saveData.book_id = mNovelDetail.book_id
            saveData.frame_id = currentFrameId
            // The archive's chapter_index field receives the chapterId of the chapter at
            // currentChapterIndex.
            saveData.chapter_index = mPageLoader.chapters[mPageLoader.currentChapterIndex].chapterId
            sendIntent(ReaderEvent.SaveArchive(saveData))
        }
    }
    /**
     * Overrides the base class to provide the activity_txt_read layout resource.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_txt_read
    }
    /**
     * 高亮当前阅读位置对应的章节，取消其他章节的高亮
     */
    fun highlightChapter(position: Int) {
        // The downloaded flag marks the highlighted row: after the loop only the row at position
        // is set, and only rows whose flag changes are refreshed. For example, moving from row 2
        // to row 5 refreshes rows 2 and 5; a position out of range clears every row.
        val adapter = chapterListAdapter ?: return
        for (i in adapter.chapters.indices) {
            val chapter = adapter.chapters[i]
            when (i) {
                position -> {
                    // 当前阅读位置：标记并刷新该项
                    if (!chapter.downloaded) {
                        chapter.downloaded = true
                        chapter.locked = chapter.chapter?.if_locked == true
                        adapter.notifyItemChanged(i)
                    }
                }
                else -> {
                    if (chapter.downloaded) {
                        chapter.downloaded = false
                        adapter.notifyItemChanged(i)
                    }
                }
            }
        }
    }

    /**
     * 窗口菜单显示与隐藏
     */
    private fun toggleReadingMenu(){
        initAnimations()
        // Visibility decides the direction. On hide, the exit animations start before the views go
        // GONE; on show, the views are made VISIBLE first so the enter animation can be seen.
        if (appBar.visibility == View.VISIBLE) {
            appBar.startAnimation(exitTopAnim);
            bottomBar.startAnimation(exitBottomAnim);
            appBar.visibility = View.GONE;
            bottomBar.visibility = View.GONE
        } else {
            appBar.visibility = View.VISIBLE;
            bottomBar.visibility = View.VISIBLE
            appBar.startAnimation(enterTopAnim);
            bottomBar.startAnimation(enterBottomAnim)
        }
    }

    /**
     * 在生命周期协程中把事件发送给 ViewModel
     */
    private fun sendIntent(theIntent: ReaderEvent) {
        // The channel send suspends, so it runs in a lifecycle-bound coroutine instead of blocking
        // the caller.
        launchInLifecycle {
            mViewModel.intentChannel.send(theIntent)
        }
    }

}
