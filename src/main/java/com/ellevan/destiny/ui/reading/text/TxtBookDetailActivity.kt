/*
 * Shows a text novel's detail screen: cover, title, description, like and comment counts, read
 * button, discount badge and a chapter list in a side drawer. The novel id comes from the intent
 * extra, but a novel detail passed as JSON in the intent replaces it; with no id the activity
 * finishes. Detail and chapters are requested through the view model at start, on refresh and
 * login events, and (chapters only) after each resume, and results come back through the observers
 * set in observeData. Like and comment counts are kept as Long values in their views' tags, so
 * local changes can update the text without another request.
 */
package com.ellevan.destiny.ui.reading.text

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import analytics.AnalyticsTracker
import app.common.FontLoader
import app.common2.ActivityNavigator
import app.common2.AppUtils2
import app.common2.ImageLoader
import app.core.AppUtils
import app.databinding.BaseReaderBinding
import app.settings.MmkvSettings
import app.ui.fromJson
import app.ui.fromJsonArray
import app.ui.setVisibleOrGone
import com.gyf.immersionbar.ImmersionBar
import com.ellevan.baselibrary.base.mvvm.BaseVMBindingActivity
import com.ellevan.baselibrary.dialog.LoadingDialog
import com.ellevan.baselibrary.dialog.NoStatusBarLoadingDialog
import com.ellevan.destiny.R
import com.ellevan.destiny.databean.Chapter
import com.ellevan.destiny.databean.NovelDetail
import com.ellevan.destiny.databean.event.LoginEvent
import com.ellevan.destiny.databean.event.PutCommentEvent
import com.ellevan.destiny.databean.event.RefreshNovelDetailEvent
import com.ellevan.destiny.databean.event.TxtChapterLocalChange
import com.ellevan.destiny.ui.reading.visual.dialog.NovelCommentsDialog
import com.ellevan.destiny.ui.reading.visual.viewmodel.VisualBookDetailViewModel
import com.ellevan.destiny.utils.FlowBus
import com.ellevan.destiny.widget.BookNoticeView
import adapter.ChapterListAdapter
import reader.page.TxtChapter
import reader.tasks.CloseAnimationListener
import reader.tasks.OpenAnimationListener
import reader.tasks.ResultObserver

class TxtBookDetailActivity : BaseVMBindingActivity<VisualBookDetailViewModel, BaseReaderBinding>() {

    /** 小说详情 */
    var novelDetail: NovelDetail? = null
    
    /** 章节列表 */
    private var chapters: List<Chapter>? = null
    
    /** 公告视图 */
    private var noticeView: BookNoticeView? = null
    
    /** 公告文本 */
    var noticeText: String? = null
    
    /** 评论对话框 */
    var commentsDialog: NovelCommentsDialog? = null
    
    /** 加载状态 */
    var loading: Boolean = false
    
    /** 是否已登录 */
    var hasLoggedIn = false
    
    /** 章节适配器 */
    private var chapterAdapter: ChapterListAdapter? = null
    
    /** 小说ID */
    var novelId: Int = -1

    // 点赞数视图
    private val likeNumView by lazy {
        mBinding.tvLikeNum
    }
    
    // 评论数视图
    private val commentNumView by lazy {
        mBinding.tvCommentNum
    }
    
    // 描述视图
    private val descriptionView by lazy {
        mBinding.descriptionView
    }
    
    // 抽屉布局
    private val drawerLayout by lazy {
        mBinding.drawerLayout
    }
    
    // 章节视图
    private val chapterView by lazy {
        mBinding.chapterView
    }

    private companion object {
        const val sentinel = 0
    }

    override fun changeStatusBar() {
        // Makes the status bar transparent; the settings take effect only once init() is called.
        val immersionBar = ImmersionBar.with(this)
        immersionBar.transparentStatusBar()
        immersionBar.init()
    }

    override fun getViewModelClass(): Class<VisualBookDetailViewModel> = VisualBookDetailViewModel::class.java

    override fun getLayoutId() = R.layout.activity_txt_read_detail

    override fun observeData() {
        super.observeData()
        // Each view model stream is handled by a ResultObserver built with this activity and its
        // own integer, 0 to 6.
        mViewModel.consumeLive.observe(this, ResultObserver(this, 0))
        mViewModel.unlockedLive.observe(this, ResultObserver(this, 1))
        mViewModel.unlockFlag.observe(this, ResultObserver(this, 2))
        mViewModel.detailLive.observe(this, ResultObserver(this, 3))
        mViewModel.chapterLive.observe(this, ResultObserver(this, 4))
        mViewModel.likeLive.observe(this, ResultObserver(this, 5))
        mViewModel.ratingLive.observe(this, ResultObserver(this, 6))
    }

    /**
     * When true, the title is shown and the notice icon and any notice view are hidden. When
     * false, the title is hidden and the notice icon is shown only if noticeText is non-null and
     * non-empty.
     */
    fun setAnimationRunning(loading: Boolean) {
        this.loading = loading
        if (loading) {
            mBinding.tvTitle.visibility = View.VISIBLE
            mBinding.ivNotice.visibility = View.GONE
            noticeView?.visibility = View.GONE
        } else {
            mBinding.tvTitle.visibility = View.GONE
            noticeText?.apply {
                if (isNotEmpty()) {
                    mBinding.ivNotice.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun initData() {
        refreshDetail()
        mViewModel.loadRating(novelId)
    }

    override fun initEvents() {
        super.initEvents()
        FlowBus.getOrCreateBus(RefreshNovelDetailEvent::class.java).observe(this) {
            // Disables the read button, then reloads both detail and chapters.
            mBinding.rlRead.isEnabled = false
            refreshDetail()
        }
        FlowBus.getOrCreateBus(PutCommentEvent::class.java).observe(this) {
            // The tag must already hold a Long, which bindNovelDetail stores. For example, a tag
            // of 12 shows 13 after a new comment. The tag itself is not updated here.
            val num = commentNumView.tag as Long + 1
            commentNumView.text = AppUtils2.formatCount(num)
        }
        FlowBus.getOrCreateBus(LoginEvent::class.java).observe(this) {
            hasLoggedIn = true
            refreshDetail()
        }
        FlowBus.getOrCreateBus(TxtChapterLocalChange::class.java).observe(this) {
            // Reads the chapter JSON saved for this novel. Missing JSON gives a null list, which
            // updateChapters turns into an empty one.
            val json = MmkvSettings.getChaptersJson(novelId)
            val chapterList = json?.fromJsonArray(Chapter::class.java)
            updateChapters(chapterList)
        }
    }

    override fun initListener() {
        this.chapterAdapter?.setOnItemClickListener { _, position ->
            val detail = novelDetail ?: return@setOnItemClickListener
            // Opens the reader at the clicked chapter's chapterId, which updateChapters copies
            // from Chapter.index.
            ActivityNavigator.openNovelReader(this, detail, chapterAdapter!!.chapters[position].chapterId)
        }
        FontLoader.setThrottledClickListener(mBinding.ivBack) { finish() }
        FontLoader.setThrottledClickListener(mBinding.ivNotice) {
            noticeText ?: return@setThrottledClickListener
            toggleNotice()
        }
        FontLoader.setThrottledClickListener(mBinding.ivCatalogue) {
            // Requests the chapter list again before sliding the drawer in from the start edge.
            mViewModel.loadChapter(novelId, false)
            drawerLayout.openDrawer(Gravity.START)
        }
        FontLoader.setThrottledClickListener(mBinding.rlRead) {
            novelDetail ?: return@setThrottledClickListener
            openReader()
        }
    }

    override fun initParam(intent: Intent?) {
        super.initParam(intent)
        novelId = intent?.getIntExtra("novel_id", -1) ?: -1
        // The JSON detail's book_id overrides the id from the extra whenever the JSON parses.
        novelDetail = intent?.getStringExtra("json")?.fromJson(NovelDetail::class.java)
        novelDetail?.apply {
            novelId = book_id
        }
        if (novelId == -1) {
            finish()
        }
    }

    override fun initView() {
        // The chapter view is bound even when no detail was passed in the intent.
        chapterAdapter = chapterView.bindDetail(novelDetail)
        novelDetail?.let {
            bindNovelDetail(it)
        }
    }

    fun openReader() {
        novelDetail ?: return
        // Passes -1 in place of a chapter id, unlike the chapter-list click, and then records an
        // analytics event.
        ActivityNavigator.openNovelReader(this, novelDetail!!, -1)
        AnalyticsTracker.recordEventMap(
            "read_click_story",
            mapOf("book_id" to novelId.toString(),
                "book_type" to "2")
        )
    }

    fun bindNovelDetail(detail: NovelDetail) {
        ImageLoader.loadImgOrDefault(
            mBinding.ivSmallCover, detail.cover, roundCorner = true, radiusDp = 4
        )
        // The title and notice state depend on whether a comments dialog has ever been created.
        setAnimationRunning(commentsDialog != null)
        // Rebinds the chapter view from the novelDetail field, not from the detail parameter.
        novelDetail?.apply {
            chapterAdapter = chapterView.bindDetail(this)
        }
        mBinding.tvTitle.text = detail.title
        descriptionView.bind(
            novel = detail,
            titleLines = 2,
            startDrawable = true,
            endDrawable = false,
            separator = true
        )
        likeNumView.text = AppUtils2.formatCount(detail.like_num)
        likeNumView.tag = detail.like_num
        likeNumView.isSelected = detail.if_like
        // The like click updates the count and selection locally first, then sends the opposite of
        // the stored if_like to the view model.
        FontLoader.setThrottledClickListener(likeNumView) {
            toggleLike()
            novelDetail!!.apply {
                mViewModel.setLike(novelId, !if_like, false)
            }
        }
        commentNumView.text = AppUtils2.formatCount(detail.comment_num)
        commentNumView.tag = detail.comment_num
        FontLoader.setThrottledClickListener(commentNumView) {
            // Each click builds a new dialog. Its open and close animation listeners receive this
            // activity.
            commentsDialog = NovelCommentsDialog(novelId, novelDetail?.if_read ?: false).also {
                it.enterAnimationListener = OpenAnimationListener(this)
                it.exitAnimationListener = CloseAnimationListener(this)
                it.showSafely(this@TxtBookDetailActivity.supportFragmentManager)
            }
        }
        // A non-empty read_state text wins. Otherwise if_read chooses between the read-latest and
        // start-read strings.
        detail.read_state.apply {
            if (isNullOrEmpty()) {
                mBinding.tvReadState.text = AppUtils.getStringRes(
                    if (detail.if_read) R.string.read_latest
                    else R.string.start_read
                )
            } else {
                mBinding.tvReadState.text = this
            }
        }
        mBinding.ivKey.setVisibleOrGone(detail.if_locked)
        mBinding.ivKey.setVisibleOrGone(false)
        // A rate of 0 hides the badge. A rate of 30 shows "30%" and "OFF" on two lines.
        if (detail.discount_rate == 0) {
            mBinding.tvDiscount.setVisibleOrGone(false)
        } else {
            mBinding.tvDiscount.setVisibleOrGone(true)
            mBinding.tvDiscount.text = "${detail.discount_rate}%\nOFF"
        }
    }

    private fun refreshDetail() {
        mViewModel.loadDetail(novelId, false)
        mViewModel.loadChapter(novelId, false)
    }

    fun toggleNotice() {
        // The notice view is created once, on first use. It is added full size (-1 is
        // MATCH_PARENT) and starts hidden, so the toggle below shows it.
        if (noticeView == null) {
            noticeView = BookNoticeView(this, null).also {
                it.anchorView = mBinding.ivNotice
                mBinding.container.addView(it, ViewGroup.LayoutParams(-1, -1))
                it.visibility = View.GONE
            }
        }
        noticeView!!.apply {
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
            } else {
                // noticeText must be non-null here; the notice click handler checks this before
                // calling.
                show(noticeText!!)
            }
        }
    }

    fun toggleLike() {
        // Flips the selection and moves the count stored in the tag. For example, 5 becomes 6 when
        // selecting; 0 would become -1 when deselecting, so it is clamped to 0.
        likeNumView.isSelected = !likeNumView.isSelected
        val num = likeNumView.tag as Long
        val result = if (likeNumView.isSelected) num + 1 else num - 1
        likeNumView.text = AppUtils2.formatCount(if (result > 0) result else 0L)
        likeNumView.tag = if (result > 0) result else 0L
    }

    override fun onResume() {
        super.onResume()
        // Posts the chapter reload 100 ms after the resume, using the root view's message queue.
        mBinding.root.postDelayed({
            mViewModel.loadChapter(novelId, false)
        }, 100L)
    }

    fun updateChapters(chapterList: List<Chapter>?) {
        chapters = chapterList
        // Converts each Chapter to a TxtChapter, copying index into chapterId and if_locked into
        // locked. A null input gives an empty list.
        val chapterList = chapters?.map {
            TxtChapter().also { chapter -> 
                chapter.bookId = novelId
                chapter.chapterId = it.index
                chapter.name = it.title
                chapter.chapter = it
                chapter.locked = it.if_locked
            }
        } ?: mutableListOf()
        chapterAdapter?.apply {
            val chapters = this.chapters
            // The adapter keeps its own list object, which is cleared and refilled in place rather
            // than replaced.
            if (chapterList !== chapters) {
                chapters.clear()
                chapters.addAll(chapterList)
            }
            notifyDataSetChanged()
        }
    }

    override fun createLoadingDialog(): LoadingDialog {
        // Uses the loading dialog variant without a status bar.
        return NoStatusBarLoadingDialog()
    }
}
