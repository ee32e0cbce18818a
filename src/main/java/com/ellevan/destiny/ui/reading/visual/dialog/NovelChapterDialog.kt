/*
 * Shows a chapter list dialog for a novel, built from a ChapterResponse and the reader's
 * NovelArchive, both of which may be set after the dialog is created. initView sets up the list,
 * and shows a loading indicator when data is missing. refreshChapterList can be called again
 * whenever chapterResponse or archive changes, to re-mark read states and refill the adapter. Taps
 * on list items go through a confirmation dialog whose message depends on whether the chapter is
 * locked or already read and what it costs. The confirmed choice is passed to the caller through
 * onLockedChapterClick or onChapterClick.
 */
package com.ellevan.destiny.ui.reading.visual.dialog

import android.text.Spannable
import android.text.SpannableString
import android.view.View
import androidx.recyclerview.widget.SimpleItemAnimator
import app.bookcatalog.ChapterAdapter
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.ellevan.baselibrary.base.binding.BaseBindingDialog
import com.ellevan.baselibrary.dialog.LoadingDialog
import com.ellevan.baselibrary.dialog.NoStatusBarLoadingDialog
import com.ellevan.destiny.databean.Chapter
import com.ellevan.destiny.databean.ChapterResponse
import com.ellevan.destiny.databean.NovelArchive
import com.ellevan.destiny.widget.dialog.CommonDialog
import app.common.setThrottledClickListener
import app.core.AppUtils
import app.databinding.FrameImageListBinding
import app.ui.support.TextTagSpan
import app.ui.dpToPx
import app.ui.expandTouchArea
import com.ellevan.destiny.R

/**
 * 章节列表弹窗
 */
class NovelChapterDialog(
    var chapterResponse: ChapterResponse? = null,
    var archive: NovelArchive? = null
) : BaseBindingDialog<FrameImageListBinding>() {
    var onDismissListener: (() -> Unit)? = null

    /** 点击处于付费解锁状态章节回调 */
    var onLockedChapterClick: ((Chapter) -> Unit)? = null

    /** 点击已解锁章节回调 */
    var onChapterClick: ((Chapter) -> Unit)? = null

    /** 点击重读回调 */
    var onRereadClick: (() -> Unit)? = null

    /** 是否显示 imageSecond（默认显示） */
    var showRereadButton = true

    override fun initImmersionBar() {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR)
            .init()
    }

    override fun initView(view: View) {
        // The reread icon gets a touch area 12 dp larger. The dialog is dismissed before the
        // callback runs, allowing state loss so the dismiss does not throw after the host has
        // saved its state.
        mBinding.ivChapterReread.expandTouchArea(dpToPx(12, requireContext())) {
            dismissAllowingStateLoss()
            onRereadClick?.invoke()
        }
        // Tapping the read area only closes the dialog.
        mBinding.rlRead.setThrottledClickListener {
            dismissAllowingStateLoss()

        }

        // 关闭 RecyclerView 动画
        mBinding.rvChapter.itemAnimator?.apply {
            // Zero durations and no change animations stop rows from animating when the whole list
            // is refreshed with notifyDataSetChanged.
            addDuration = 0
            changeDuration = 0
            moveDuration = 0
            removeDuration = 0
            if (this is SimpleItemAnimator) {
                supportsChangeAnimations = false
            }
        }

        // 设置适配器
        mBinding.rvChapter.adapter = adapter

        // 如果没有数据，说明正在加载中
        if (chapterResponse == null) {
            showLoadingDialog(true)
        }

        // 刷新章节数据（无论是否有数据都执行）
        refreshChapterList()
    }

    /**
     * 根据 chapterResponse 数据刷新章节列表
     */
    fun refreshChapterList() {
        // Returns without effect while there is no data or no binding yet, so it can be called
        // both before and after the view exists.
        val chapterResponse = this.chapterResponse ?: return
        if (mBinding == null) return

        // 更新阅读状态文本
        mBinding.text.text = chapterResponse.read_state

        // 设置 imageSecond 显示状态
        mBinding.imageSecond.visibility = if (showRereadButton) View.VISIBLE else View.GONE

        // 获取章节列表
        val chapterList = chapterResponse.chapter_info
        // An empty or null chapter list leaves the previous items in place, although the status
        // text above has already been updated.
        if (chapterList.isNullOrEmpty()) return

        // 整理阅读状态：小于当前章节 则已阅读；等于当前章节 则当前阅读；大于当前章节 则未阅读
        val readingIndex = archive?.readingChapterIndex() ?: 1

        // Example: readingIndex 3 marks chapters 1 and 2 as 1, chapter 3 as 2, and chapter 4
        // onwards as 3; without an archive, chapter 1 counts as current.
        chapterList.forEach { chapter ->
            when {
                chapter.index < readingIndex -> chapter.read_state = 1
                chapter.index == readingIndex -> chapter.read_state = 2
                else -> chapter.read_state = 3
            }
        }

        adapter.apply {
            // The adapter's list is replaced as a whole and then fully redrawn.
            chapters.clear()
            chapters.addAll(chapterList)
            notifyDataSetChanged()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_novel_chapter
    }

    override fun getClickViews(): Array<View> {
        return arrayOf<View>(mBinding.flRoot)
    }

    override fun getClickableViews(): Array<View> {
        return arrayOf<View>(mBinding.llContent)
    }

    /**
     * showLoadingDialog uses NoStatusBarLoadingDialog, in line with the hidden system bars set in
     * initImmersionBar.
     */
    override fun createLoadingDialog(): LoadingDialog = NoStatusBarLoadingDialog()

    /**
     * Created lazily on first access in initView. The listener reads onLockedChapterClick and
     * onChapterClick only when the user confirms, so callbacks assigned later still apply.
     */
    val adapter by lazy {
        ChapterAdapter().apply {
            chapterClickListener = { chapter ->
                if (chapter.if_locked || chapter.if_read) {
                    // A cost above 0 uses the unlock-cost text for locked chapters and the
                    // reread-cost text for read ones, while a cost of 0 uses the free reread text
                    // with no icon.
                    val message = if (chapter.cost > 0) {
                        if (chapter.if_locked) {
                            SpannableString(
                                String.format(
                                    AppUtils.getStringRes(R.string.unlock_chapter_cost),
                                    chapter.cost,
                                    "[key]"
                                )
                            ).apply {
                                val inner = TextTagSpan(
                                    AppUtils.loadBitmapResource(R.mipmap.ic_key),
                                    AppUtils.getDimensionPx(16),
                                    AppUtils.getDimensionPx(16),
                                )
                                // The "[key]" placeholder in the formatted text is covered by a
                                // key icon span sized by getDimensionPx(16); in "Spend 3 [key]"
                                // the span covers positions 8 to 13.
                                val start = indexOf("[key]")
                                val end = start + "[key]".length
                                setSpan(inner, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                            }
                        } else {
                            SpannableString(
                                String.format(
                                    AppUtils.getStringRes(R.string.reread_chapter_cost),
                                    chapter.cost,
                                    "[key]"
                                )
                            ).apply {
                                val inner = TextTagSpan(
                                    AppUtils.loadBitmapResource(R.mipmap.ic_key),
                                    AppUtils.getDimensionPx(16),
                                    AppUtils.getDimensionPx(16),
                                )
                                val start = indexOf("[key]")
                                val end = start + "[key]".length
                                setSpan(inner, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                            }
                        }
                    } else {
                        SpannableString(AppUtils.getStringRes(R.string.reread_chapter_free))
                    }
                    // Confirming sends locked chapters to onLockedChapterClick and read ones to
                    // onChapterClick; cancelling does nothing.
                    CommonDialog.create(
                        title = "",
                        message = message,
                        firstButtonText = AppUtils.getStringRes(R.string.confirm_unlock),
                        secondButtonText = AppUtils.getStringRes(R.string.cancel),
                        firstClickListener = { _ ->
                            if (chapter.if_locked)
                                onLockedChapterClick?.invoke(chapter)
                            else onChapterClick?.invoke(chapter)

                        },
                        secondClickListener = { _ -> },
                        immersive = true
                    ).showSafely(childFragmentManager)
                } else {
                    AppUtils.showToastResId(R.string.chapter_not_unlocked)
                }
            }
        }
    }
}
