package com.ellevan.destiny.ui.reading.visual.dialog

import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.ellevan.baselibrary.base.binding.BaseBindingDialog
import app.databinding.LinearFrameTextBinding
import viewext.setThrottledClickListener

class NovelSubscribedDialog() : BaseBindingDialog<LinearFrameTextBinding>() {
    
    override fun initImmersionBar() {
        ImmersionBar.with(this).run {
            e(3)
            f()
        }
    }

    override fun rootViews(): Array<View> {
        return arrayOf<View>(binding.flRoot)
    }

    override fun contentViews(): Array<View> {
        return arrayOf<View>(binding.clContent)
    }

    override fun layoutId(): Int {
        return 2131492940
    }

    override fun initView(view: View) {
        binding.tvCancel.setThrottledClickListener { dismiss() }
    }
}
