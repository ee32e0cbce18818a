package app.ui.handlers

import android.animation.Animator
import app.anim.AnimatorEndStartListener
import app.ui.setVisibleOrGone
import com.ellevan.destiny.ui.main.NewUserGiftDialog

class GiftDialogKeysAnimListener(private val dialog: NewUserGiftDialog) : AnimatorEndStartListener() {
    override fun onAnimationStart(animation: Animator) {
        dialog.mBinding.tvKeys.setVisibleOrGone(false)
    }
}
