/*
 * When a close animation ends, this clears the detail activity's animation-running flag and drops
 * its comments dialog reference. The start callback does nothing.
 */
package reader.tasks

import android.view.animation.Animation
import app.animation.AnimationListenerAdapter
import com.ellevan.destiny.ui.reading.text.TxtBookDetailActivity

class CloseAnimationListener(
    private val activity: TxtBookDetailActivity
) : AnimationListenerAdapter() {
    override fun onAnimationStart(animation: Animation?) = Unit

    override fun onAnimationEnd(animation: Animation?) {
        activity.setAnimationRunning(false)
        activity.commentsDialog = null
    }
}
