/*
 * Key reward animation listener that hides the key count text at start; unlike the gem listener,
 * it never dismisses the dialog.
 */
package app.ui.handlers

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.ui.setVisibleOrGone
import com.ellevan.destiny.ui.main.NewUserGiftDialog

class GiftDialogKeysAnimListener(private val dialog: NewUserGiftDialog) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        dialog.mBinding.tvKeys.setVisibleOrGone(false)
    }
}
