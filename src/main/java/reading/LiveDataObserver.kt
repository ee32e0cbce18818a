/*
 * Reacts to one of the detail screen's LiveData streams, chosen by kind, and updates
 * VisualBookDetailActivity from each value. Each branch casts value to the type its stream
 * carries, so a value that does not match its kind fails with a cast error.
 */
package reading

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
import com.ellevan.destiny.ui.reading.visual.VisualBookDetailActivity
import com.ellevan.destiny.ui.reading.visual.dialog.NovelSubscribedDialog
import com.ellevan.destiny.utils.FlowBus
import com.ellevan.destiny.widget.KeyConsumeView
import com.ellevan.destiny.widget.dialog.CommonDialog

/** 视觉书详情页的 LiveData 观察者，按 kind 分派：消耗、需充值、已解锁、详情、章节、点赞、订阅、公告 */
class LiveDataObserver(
    private val activity: VisualBookDetailActivity,
    private val kind: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val result = value as ConsumeResult
                result.toast_msg?.let { AppUtils.showToastText(it) }
                // The consume view appears only when props were actually spent; the toast shows
                // whenever there is text.
                if (result.cost_prop_number > 0) {
                    KeyConsumeView(activity, null).show(result)
                }
            }
            1 -> {
                val pair = value as Pair<*, *>
                // The pair holds the chapter index and a flag; false shows nothing.
                if (pair.second as Boolean) {
                    val chapterIndex = (pair.first as Number).toInt()
                    CommonDialog.createWithRawMessage(
                        "",
                        AppUtils.getStringRes(R.string.confirm_content),
                        AppUtils.getStringRes(R.string.book_detail_unlock),
                        AppUtils.getStringRes(R.string.book_detail_cancel),
                        { _ -> ActivityNavigator.openRechargePage(activity.baseActivity, activity.novelId, chapterIndex) },
                        { },
                        true
                    ).showSafely(activity.supportFragmentManager)
                }
            }
            // The value is ignored; any update starts reading.
            2 -> activity.startReading()
            3 -> {
                val detail = value as NovelDetail?
                if (detail == null) {
                    // A null detail closes the screen.
                    activity.finish()
                } else {
                    activity.novelDetail = detail
                    activity.populateNovel(detail)
                    activity.mBinding.rlRead.isEnabled = true
                    activity.mBinding.tvRead.isEnabled = true
                    // After a login with the comments dialog open, the flag is cleared first so
                    // this runs once. Commenting is then allowed only if the book was read.
                    activity.commentsDialog?.takeIf { activity.loggedIn }?.let {
                        activity.loggedIn = false
                        it.canComment = detail.if_read
                        it.agreeAgreement()
                    }
                }
            }
            4 -> {
                // A null response is ignored; an open chapter dialog gets the new data and
                // refreshes its list.
                val response = value as ChapterResponse? ?: return
                activity.chapterResponse = response
                activity.chapterDialog?.let {
                    it.chapterResponse = response
                    it.refreshChapterList()
                }
            }
            5 -> {
                val resp = value as NovelLikeResponse?
                if (resp == null) {
                    // A null response calls toggleLike; a real one is posted as a LikeNovelEvent.
                    activity.toggleLike()
                } else {
                    FlowBus.postEvent(LikeNovelEvent().apply { mInfo = resp })
                }
            }
            6 -> {
                if (value as Boolean) {
                    NovelSubscribedDialog().showSafely(activity.supportFragmentManager)
                }
            }
            else -> {
                val rating = value as NovelRating?
                activity.noticeText = rating?.rating
                if (activity.noticeText.isNullOrEmpty()) {
                    activity.mBinding.ivNotice.visibility = View.GONE
                } else if (!activity.contentShown) {
                    activity.mBinding.ivNotice.visibility = View.VISIBLE
                    activity.toggleNotice()
                }
            }
        }
    }
}
