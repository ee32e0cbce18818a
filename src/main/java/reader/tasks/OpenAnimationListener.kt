/*
 * Marks the detail activity's animation as running when an open animation starts. The end callback
 * is empty, so the flag stays set until something else clears it.
 */
package reader.tasks

import android.view.animation.Animation
import app.animation.AnimationListenerAdapter
import com.ellevan.destiny.ui.reading.text.TxtBookDetailActivity

class OpenAnimationListener(
    private val activity: TxtBookDetailActivity
) : AnimationListenerAdapter() {
    override fun onAnimationStart(animation: Animation?) {
        activity.setAnimationRunning(true)
    }

    override fun onAnimationEnd(animation: Animation?) = Unit
}
