/*
 * When the comments dialog's enter animation starts, calls showContent(true), the opposite of the
 * exit listener's false.
 */
package reading

import android.view.animation.Animation
import app.animation.AnimationListenerAdapter
import com.ellevan.destiny.ui.reading.visual.VisualBookDetailActivity

/** 评论弹窗进入时收起详情内容 */
class CommentsListenerAdapter(private val activity: VisualBookDetailActivity) : AnimationListenerAdapter() {
    override fun onAnimationStart(animation: Animation?) {
        activity.showContent(true)
    }
}
