package com.ellevan.destiny.ui.reading.visual.dialog

import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.ellevan.baselibrary.base.binding.BaseBindingDialog
import app.databinding.TwoColumnBinding

class NovelNoticeDialog() : BaseBindingDialog<TwoColumnBinding>() {
    
    override fun initImmersionBar() {
        ImmersionBar.with(this).run {
            e(3)
            f()
        }
    }

    override fun dimAmount(): Float {
        return 0F
    }

    override fun rootViews(): Array<View> {
        return arrayOf<View>(binding.flRoot)
    }

    override fun contentViews(): Array<View> {
        return arrayOf<View>(binding.llHolder)
    }

    override fun layoutId(): Int {
        return 2131492977
    }

    override fun initView(view: View) {
        binding.root.measure(0, 0)
    }
}
