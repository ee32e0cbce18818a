/*
 * When an animation ends, hides the key-consuming view and removes it from the window manager.
 */
package app.ui.support

import android.animation.Animator
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.animation.AnimatorListenerAdapter
import com.ellevan.destiny.widget.KeyConsumeView

class KeyConsumeRemoveListener(private val keyConsumeView: KeyConsumeView) :
    AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        keyConsumeView.visibility = View.GONE
        val wm = keyConsumeView.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
        if (keyConsumeView.isAttachedToWindow && wm != null) {
            wm.removeView(keyConsumeView)
        }
    }

}
