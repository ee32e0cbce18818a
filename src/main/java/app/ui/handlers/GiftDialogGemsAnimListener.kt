/*
 * Gem reward animation listener that hides the gem count text when the animation starts. It
 * dismisses the whole gift dialog when the animation ends.
 */
package app.ui.handlers

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.ui.setVisibleOrGone
import com.ellevan.destiny.ui.main.NewUserGiftDialog

class GiftDialogGemsAnimListener(private val dialog: NewUserGiftDialog) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        dialog.dismiss()
    }

    override fun onAnimationStart(animation: Animator) {
        dialog.mBinding.tvGems.setVisibleOrGone(false)
    }
}
