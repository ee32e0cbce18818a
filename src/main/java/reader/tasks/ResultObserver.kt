/*
 * A single Observer class serves several results of the book detail screen, choosing a branch by
 * the kind fixed at construction. Each branch casts the value to its own type, so the observer
 * must be registered with the kind that matches what its source emits. A mismatched cast throws
 * ClassCastException.
 */
package reader.tasks

import android.view.View
import androidx.lifecycle.Observer
import app.common2.ActivityNavigator
import app.core.AppUtils
import com.ellevan.destiny.R
import com.ellevan.destiny.databean.ChapterResponse
import com.ellevan.destiny.databean.ConsumeResult
import com.ellevan.destiny.databean.NovelDetail
import com.ellevan.destiny.databean.NovelLikeResponse
import com.ellevan.destiny.databean.NovelRating
import com.ellevan.destiny.databean.event.LikeNovelEvent
import com.ellevan.destiny.ui.reading.text.TxtBookDetailActivity
import com.ellevan.destiny.utils.FlowBus
import com.ellevan.destiny.widget.KeyConsumeView
import com.ellevan.destiny.widget.dialog.CommonDialog

class ResultObserver(
    private val activity: TxtBookDetailActivity,
    private val kind: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val result = value as ConsumeResult
                // Key usage is shown only for a positive cost. Zero or negative values show
                // nothing.
                if (result.cost_prop_number > 0) {
                    KeyConsumeView(activity, null).show(result)
                }
            }
            1 -> {
                // The second element of the pair decides whether to prompt, and the first is read
                // as the chapter index through Number, so both Int and Long work.
                val pair = value as Pair<*, *>
                val showUnlockDialog = pair.second as Boolean

                if (showUnlockDialog) {
                    val chapterIndex = (pair.first as Number).toInt()
                    // Confirming opens the recharge page for this novel and chapter, while
                    // cancelling does nothing.
                    CommonDialog.createWithRawMessage(
                        "",
                        AppUtils.getStringRes(R.string.confirm_content),
                        AppUtils.getStringRes(R.string.book_detail_unlock),
                        AppUtils.getStringRes(R.string.book_detail_cancel),
                        { _ ->
                            ActivityNavigator.openRechargePage(
                                activity.baseActivity,
                                activity.novelId,
                                chapterIndex
                            )
                        },
                        { },
                        true
                    ).showSafely(activity.supportFragmentManager)
                }
            }
            2 -> {
                // The emitted value is ignored for this kind.
                activity.openReader()
            }
            3 -> {
                val detail = value as NovelDetail?
                if (detail == null) {
                    // A null detail closes the screen instead of showing empty data.
                    activity.finish()
                } else {
                    activity.novelDetail = detail
                    activity.bindNovelDetail(detail)
                    // The read button is enabled only once details have arrived.
                    activity.mBinding.rlRead.isEnabled = true

                    // This runs only when a comments dialog exists and a login just happened. It
                    // resets hasLoggedIn so the step runs once per login, then applies comment
                    // permission from if_read.
                    activity.commentsDialog?.takeIf { activity.hasLoggedIn }?.let {
                        activity.hasLoggedIn = false
                        it.canComment = detail.if_read
                        it.agreeAgreement()
                    }
                }
            }
            4 -> {
                (value as ChapterResponse?)?.let {
                    // A null chapter response is skipped silently.
                    activity.updateChapters(it.chapter_info)
                }
            }
            5 -> {
                val resp = value as NovelLikeResponse?
                if (resp == null) {
                    // A null like response calls toggleLike, while a non-null one is broadcast as
                    // a LikeNovelEvent.
                    activity.toggleLike()
                } else {
                    FlowBus.postEvent(LikeNovelEvent().apply {
                        mInfo = resp
                    })
                }
            }
            else -> {
                // Every other kind, including negative ones, is handled as a rating.
                val rating = value as NovelRating?
                activity.noticeText = rating?.rating
                val noticeText = activity.noticeText
                if (noticeText.isNullOrEmpty()) {
                    activity.mBinding.ivNotice.visibility = View.GONE
                } else if (!activity.loading) {
                    activity.mBinding.ivNotice.visibility = View.VISIBLE
                    activity.toggleNotice()
                }
            }
        }
    }
}
