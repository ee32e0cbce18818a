/*
 * Shows the subscribed notice as a full-screen dialog with system bars hidden. flRoot goes to
 * getClickViews and clContent to getClickableViews. Unlike the notice dialog, it does not override
 * getDimAmount, so the base dialog's value applies. The cancel text closes it.
 */
package com.ellevan.destiny.ui.reading.visual.dialog

import android.view.View
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.ellevan.baselibrary.base.binding.BaseBindingDialog
import app.databinding.LinearFrameTextBinding
import app.common.setThrottledClickListener
import com.ellevan.destiny.R

class NovelSubscribedDialog() : BaseBindingDialog<LinearFrameTextBinding>() {
    
    override fun initImmersionBar() {
        ImmersionBar.with(this).run {
            hideBar(BarHide.FLAG_HIDE_BAR)
            init()
        }
    }

    override fun getClickViews(): Array<View> {
        return arrayOf<View>(mBinding.flRoot)
    }

    override fun getClickableViews(): Array<View> {
        return arrayOf<View>(mBinding.clContent)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_novel_subscribed
    }

    override fun initView(view: View) {
        // The throttled listener ignores rapid repeat taps, so a double tap calls dismiss only
        // once per throttle window.
        mBinding.tvCancel.setThrottledClickListener { dismiss() }
    }
}
