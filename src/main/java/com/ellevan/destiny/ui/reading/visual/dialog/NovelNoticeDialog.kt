package com.ellevan.destiny.ui.reading.visual.dialog

import android.view.View
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.ellevan.baselibrary.base.binding.BaseBindingDialog
import app.databinding.TwoColumnBinding

class NovelNoticeDialog() : BaseBindingDialog<TwoColumnBinding>() {
    
    override fun initImmersionBar() {
        ImmersionBar.with(this).run {
            hideBar(BarHide.FLAG_HIDE_BAR)
            init()
        }
    }

    override fun dimAmount(): Float {
        return 0F
    }

    override fun rootViews(): Array<View> {
        return arrayOf<View>(mBinding.flRoot)
    }

    override fun contentViews(): Array<View> {
        return arrayOf<View>(mBinding.llHolder)
    }

    override fun layoutId(): Int {
        return 2131492977
    }

    override fun initView(view: View) {
        mBinding.root.measure(0, 0)
    }
}
