package app.ui.handlers

import android.animation.Animator
import app.anim.AnimatorEndStartListener
import app.ui.setVisibleOrGone
import com.ellevan.destiny.ui.main.NewUserGiftDialog

class GiftDialogGemsAnimListener(private val dialog: NewUserGiftDialog) : AnimatorEndStartListener() {
    override fun onAnimationEnd(animation: Animator) {
        dialog.dismiss()
    }

    override fun onAnimationStart(animation: Animator) {
        dialog.mBinding.tvGems.setVisibleOrGone(false)
    }
}
