/*
 * When the comments dialog's exit animation ends, restores the detail content and drops the
 * activity's dialog reference, so later detail updates skip that dialog.
 */
package reading

import android.view.animation.Animation
import app.animation.AnimationListenerAdapter
import com.ellevan.destiny.ui.reading.visual.VisualBookDetailActivity

/** 评论弹窗退出后恢复详情内容 */
class CommentsCallbackAdapter(private val activity: VisualBookDetailActivity) : AnimationListenerAdapter() {
    override fun onAnimationEnd(animation: Animation?) {
        activity.showContent(false)
        activity.commentsDialog = null
    }
}
