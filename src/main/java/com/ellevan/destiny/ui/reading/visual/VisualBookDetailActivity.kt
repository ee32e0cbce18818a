/*
 * Shows a visual novel's detail screen: initParam takes the novel id and an optional JSON
 * NovelDetail from the intent, populateNovel draws the cover, title, description and counts from
 * that detail, and loadData asks the view model for fresh detail and chapters. View-model results
 * return through LiveDataObserver instances, each given a distinct index, and FlowBus events for
 * refresh, new comments and login trigger reloads or local count changes. Like and comment counts
 * are kept as Long values in each view's tag, so toggleLike and the comment event can change the
 * shown number locally. When publish_state is "Upcoming", the read button toggles the like and the
 * catalogue stays closed.
 */
package com.ellevan.destiny.ui.reading.visual

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import analytics.AnalyticsTracker
import app.common.FontLoader
import app.common2.AppUtils2
import app.core.AppUtils
import app.databinding.ActivityVisualBookDetailBinding
import app.ui.fromJson
import app.ui.setVisibleOrGone
import app.ui.toJson
import com.gyf.immersionbar.ImmersionBar
import com.ellevan.baselibrary.base.mvvm.BaseVMBindingActivity
import com.ellevan.baselibrary.dialog.LoadingDialog
import com.ellevan.baselibrary.dialog.NoStatusBarLoadingDialog
import com.ellevan.destiny.R
import com.ellevan.destiny.databean.ChapterResponse
import com.ellevan.destiny.databean.NovelDetail
import com.ellevan.destiny.databean.event.LoginEvent
import com.ellevan.destiny.databean.event.PutCommentEvent
import com.ellevan.destiny.databean.event.RefreshNovelDetailEvent
import com.ellevan.destiny.ui.reading.visual.dialog.NovelChapterDialog
import com.ellevan.destiny.ui.reading.visual.dialog.NovelCommentsDialog
import com.ellevan.destiny.ui.reading.visual.viewmodel.VisualBookDetailViewModel
import com.ellevan.destiny.utils.FlowBus
import com.ellevan.destiny.widget.BookNoticeView
import reading.CommentsCallbackAdapter
import reading.CommentsListenerAdapter
import reading.LiveDataObserver
import reading.ReadListenerAdapter
import reading.ResetChapterListenerAdapter
import reading.ResetNovelCallbackAdapter
import reading.UnlockListenerAdapter

/**
 * 视觉书详情页。
 */
class VisualBookDetailActivity : BaseVMBindingActivity<VisualBookDetailViewModel, ActivityVisualBookDetailBinding>() {

    /**
     * -1 means no id; initParam finishes the activity when neither the intent extra nor the JSON
     * detail supplies one.
     */
    var novelId: Int = -1
    var novelDetail: NovelDetail? = null
    var chapterResponse: ChapterResponse? = null
    var noticeText: String? = null
    /**
     * Built on the first catalogue click and reused afterwards, so later clicks only reload
     * chapters.
     */
    var chapterDialog: NovelChapterDialog? = null
    /**
     * populateNovel and showContent use whether this is non-null as their flag, so it stays null
     * until the comment count is first tapped.
     */
    var commentsDialog: NovelCommentsDialog? = null
    var noticeView: BookNoticeView? = null
    /**
     * Holds the last value passed to showContent.
     */
    var contentShown = false
    /** 收到登录事件后置为 true。 */
    var loggedIn: Boolean = false

    override fun getLayoutId(): Int = R.layout.activity_novel_detail

    override fun getViewModelClass(): Class<VisualBookDetailViewModel> = VisualBookDetailViewModel::class.java

    override fun createLoadingDialog(): LoadingDialog {
        return NoStatusBarLoadingDialog()
    }

    override fun changeStatusBar() {
        ImmersionBar.with(this).apply {
            transparentStatusBar()
            init()
        }
    }

    /** 通过属性委托直接访问 binding 中的视图。 */
    val coverImage by lazy { mBinding.ivCover }
    val likeView by lazy { mBinding.tvLikeNum }
    val commentView by lazy { mBinding.tvCommentNum }
    val descriptionView by lazy { mBinding.viewDescription }

    override fun observeData() {
        super.observeData()
        // Each observer gets this activity and an index from 0 to 7, one per LiveData, so the
        // index tells which stream delivered a value.
        mViewModel.consumeLive.observe(this, LiveDataObserver(this, 0))
        mViewModel.unlockedLive.observe(this, LiveDataObserver(this, 1))
        mViewModel.unlockFlag.observe(this, LiveDataObserver(this, 2))
        mViewModel.detailLive.observe(this, LiveDataObserver(this, 3))
        mViewModel.chapterLive.observe(this, LiveDataObserver(this, 4))
        mViewModel.likeLive.observe(this, LiveDataObserver(this, 5))
        mViewModel.subscribeFlag.observe(this, LiveDataObserver(this, 6))
        mViewModel.ratingLive.observe(this, LiveDataObserver(this, 7))
    }

    /**
     * True pins the whole cover to the top-start without cropping; false fills the view and crops
     * the overflow.
     */
    private fun applyCoverScaleType(fitAspect: Boolean) {
        coverImage.scaleType = if (fitAspect) {
            ImageView.ScaleType.FIT_START
        } else {
            ImageView.ScaleType.CENTER_CROP
        }
    }

    /**
     * Showing content hides the title's rivals: the notice icon and any open notice panel. Hiding
     * it hides the title and shows the notice icon only when there is notice text; otherwise the
     * icon keeps its current visibility.
     */
    fun showContent(show: Boolean) {
        contentShown = show
        if (show) {
            mBinding.tvTitle.visibility = View.VISIBLE
            mBinding.ivNotice.visibility = View.GONE
            noticeView?.visibility = View.GONE
        } else {
            mBinding.tvTitle.visibility = View.GONE
            if (!noticeText.isNullOrEmpty()) {
                mBinding.ivNotice.visibility = View.VISIBLE
            }
        }
    }

    override fun initData() {
        loadData()
        // Rating is requested only here, not in loadData, so refresh and login events do not
        // reload it.
        mViewModel.loadRating(novelId)
    }

    override fun initEvents() {
        super.initEvents()
        FlowBus.getOrCreateBus(RefreshNovelDetailEvent::class.java).observe(this) {
            // The read button stays disabled until updateReadButton runs again and re-enables it.
            mBinding.rlRead.setEnabled(false)
            mBinding.tvRead.setEnabled(false)
            loadData()
        }
        FlowBus.getOrCreateBus(PutCommentEvent::class.java).observe(this) {
            // 评论成功后，更新详情页评论数
            val curCommentNum = this.commentView.tag as Long
            commentView.text = AppUtils2.formatCount(curCommentNum + 1)
            commentView.tag = curCommentNum + 1
        }
        FlowBus.getOrCreateBus(LoginEvent::class.java).observe(this) {
            loggedIn = true
            loadData()
        }
    }

    override fun initListener() {
        FontLoader.setThrottledClickListener(mBinding.ivBack) {
            finish()
        }
        FontLoader.setThrottledClickListener(mBinding.ivNotice) {
            // toggleNotice dereferences noticeText with !!, so the panel opens only when text
            // exists.
            if (noticeText == null) return@setThrottledClickListener
            toggleNotice()
        }
        FontLoader.setThrottledClickListener(mBinding.ivCatalogue) {
            if (novelDetail?.publish_state == "Upcoming") return@setThrottledClickListener
            if (novelDetail == null) return@setThrottledClickListener
            // The first click builds the dialog from the current chapterResponse and archive info
            // and wires four adapters back to this activity; later clicks reuse it and request a
            // fresh chapter list instead.
            if (chapterDialog == null) {
                chapterDialog = NovelChapterDialog(chapterResponse, novelDetail!!.archive_info).apply {
                    onChapterClick = ReadListenerAdapter(this@VisualBookDetailActivity)
                    onLockedChapterClick = UnlockListenerAdapter(this@VisualBookDetailActivity)
                    onRereadClick = ResetChapterListenerAdapter(this@VisualBookDetailActivity)
                    onDismissListener = ResetNovelCallbackAdapter(this@VisualBookDetailActivity)
                }
            } else {
                mViewModel.loadChapter(novelId, false)
            }
            // The reread button is offered only for locked novels, refreshed on every open.
            chapterDialog?.showRereadButton = novelDetail!!.if_locked
            chapterDialog?.showSafely(supportFragmentManager)
        }

        // 阅读按钮：即将上线时切换点赞，否则开始阅读
        FontLoader.setThrottledClickListener(mBinding.rlRead) {
            val detail = novelDetail ?: return@setThrottledClickListener
            if (detail.publish_state == "Upcoming") {
                // 即将上线：此处只负责点赞/取消点赞，阅读被禁用
                // 复用下方的 likeView 点击逻辑
                toggleLike()
                // toggleLike has already changed the view; the third argument is true here and
                // false from the like-count click.
                mViewModel.setLike(novelId, !novelDetail!!.if_like, true)
                return@setThrottledClickListener
            }
            startReading()
        }
    }

    override fun initParam(intent: Intent?) {
        super.initParam(intent)
        // A missing intent or extra both yield -1.
        novelId = intent?.getIntExtra("novel_id", -1) ?: -1
        val jsonString = intent?.getStringExtra("json")
        novelDetail = jsonString?.fromJson(NovelDetail::class.java)
        // When a JSON detail is present its book_id wins over the novel_id extra.
        novelDetail?.let { novelId = it.book_id }
        if (novelId == -1) finish()
    }

    override fun initView() {
        // Without a JSON detail nothing is drawn here; the screen waits for the view model's data.
        novelDetail?.let { populateNovel(it) }
    }

    fun startReading() {
        val detail = novelDetail ?: return
        // Locked novels request an unlock of the archived reading chapter, or chapter 1 when there
        // is no archive; unlocked ones open the reading activity with the detail serialized under
        // "json".
        if (detail.if_locked) {
            mViewModel.unlockChapter(novelId, detail.archive_info?.readingChapterIndex() ?: 1)
        } else {
            startActivity(
                Intent(this, VisualBookReadingActivity::class.java)
                    .putExtra("json", detail.toJson())
            )
        }
        // Recorded on both branches, with book_type always "1".
        AnalyticsTracker.recordEventMap(
            "read_click_story",
            mapOf(
                "book_id" to novelId.toString(),
                "book_type" to "1"
            )
        )
    }

    fun populateNovel(detail: NovelDetail) {
        // The callback sets the drawable and picks FIT_START only when a comments dialog has been
        // created.
        AppUtils2.loadImageWithCallback(coverImage, detail.cover, R.drawable.default_img_254) {
            this.coverImage.setImageDrawable(it)
            applyCoverScaleType(commentsDialog != null)
        }
        showContent(commentsDialog != null)
        mBinding.tvTitle.text = detail.title
        descriptionView.bind(detail, 2, true, false, false)

        likeView.text = AppUtils2.formatCount(detail.like_num)
        // The raw count is kept in the tag so toggleLike works from the number rather than the
        // formatted text.
        likeView.tag = detail.like_num
        likeView.isSelected = detail.if_like
        FontLoader.setThrottledClickListener(likeView) {
            // The view updates before the request is sent, so the count changes at once.
            toggleLike()
            mViewModel.setLike(novelId, !novelDetail!!.if_like, false)
        }

        commentView.text = AppUtils2.formatCount(detail.comment_num)
        commentView.tag = detail.comment_num
        FontLoader.setThrottledClickListener(commentView) {
            // A new dialog is built on every tap, replacing the previous reference.
            commentsDialog = NovelCommentsDialog(
                novelId,
                novelDetail?.if_read ?: false
            ).apply {
                enterAnimationListener = CommentsListenerAdapter(this@VisualBookDetailActivity)
                exitAnimationListener = CommentsCallbackAdapter(this@VisualBookDetailActivity)
            }
            commentsDialog?.showSafely(supportFragmentManager)
        }

        // Sets the read button label and enabled state from the server's like flag.
        updateReadButton(detail.if_like)

        mBinding.ivKey.setVisibleOrGone(detail.if_locked)
    }

    fun loadData() {
        // Both requests pass false and always run together on refresh and login.
        mViewModel.loadDetail(novelId, false)
        mViewModel.loadChapter(novelId, false)
    }

    override fun onResume() {
        super.onResume()
        mBinding.root.postDelayed({

        }, 100)

    }

    fun toggleNotice() {
        // The panel is made once, anchored to the notice icon, added full-size to the root and
        // starts hidden so the check below shows it.
        if (noticeView == null) {
            noticeView = BookNoticeView(this, null).also { noticeView ->
                noticeView.anchorView = mBinding.ivNotice
                mBinding.layoutRoot.addView(
                    noticeView,
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
                noticeView.visibility = View.GONE
            }
        }
        // A visible panel is hidden; otherwise it is shown with the current notice text.
        if (noticeView!!.visibility == View.VISIBLE) {
            noticeView!!.visibility = View.GONE
        } else {
            noticeView!!.show(noticeText!!)
        }
    }

    fun toggleLike() {
        // Example: unselected with tag 10 becomes selected with tag and text 11; unselecting from
        // 0 stays at 0 rather than -1.
        likeView.isSelected = !likeView.isSelected
        val originalCount = likeView.tag as Long
        var newCount = if (likeView.isSelected) originalCount + 1 else originalCount - 1
        if (newCount < 0) newCount = 0
        likeView.text = AppUtils2.formatCount(newCount)
        likeView.tag = newCount
        // The read button follows the new selected state rather than novelDetail.if_like.
        updateReadButton(likeView.isSelected)
    }

    fun updateReadButton(isLiked: Boolean) {
        val detail = novelDetail ?: return
        // Upcoming and liked disables the button with the upcoming_liked label; not liked enables
        // it so a tap likes. Released novels are always enabled and show read_state, or the read
        // string when it is null or empty.
        if (detail.publish_state == "Upcoming") {
            if (isLiked) {
                mBinding.rlRead.setEnabled(false)
                mBinding.tvRead.setEnabled(false)
                mBinding.tvRead.text = AppUtils.getStringRes(R.string.upcoming_liked)
            } else {
                mBinding.rlRead.setEnabled(true)
                mBinding.tvRead.setEnabled(true)
                mBinding.tvRead.text = AppUtils.getStringRes(R.string.upcoming_not_liked)
            }
        } else {
            mBinding.rlRead.setEnabled(true)
            mBinding.tvRead.setEnabled(true)
            if (detail.read_state.isNullOrEmpty())
                mBinding.tvRead.text = AppUtils.getStringRes(R.string.read)
            else
                mBinding.tvRead.text = detail.read_state
        }
    }
}
