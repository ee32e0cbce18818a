/*
 * Shows the notice layout as a full-screen dialog with system bars hidden and a dim amount of 0.
 * flRoot goes to getClickViews and llHolder to getClickableViews. Its only setup is measuring the
 * root once.
 */
package com.ellevan.destiny.ui.reading.visual.dialog

import android.view.View
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.ellevan.baselibrary.base.binding.BaseBindingDialog
import app.databinding.TwoColumnBinding
import com.ellevan.destiny.R

class NovelNoticeDialog() : BaseBindingDialog<TwoColumnBinding>() {
    
    override fun initImmersionBar() {
        ImmersionBar.with(this).run {
            hideBar(BarHide.FLAG_HIDE_BAR)
            init()
        }
    }

    override fun getDimAmount(): Float {
        return 0F
    }

    override fun getClickViews(): Array<View> {
        return arrayOf<View>(mBinding.flRoot)
    }

    override fun getClickableViews(): Array<View> {
        return arrayOf<View>(mBinding.llHolder)
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_novel_notice
    }

    override fun initView(view: View) {
        // A spec of 0 is UNSPECIFIED with size 0, so the root is measured at its wanted size
        // before the first layout pass.
        mBinding.root.measure(0, 0)
    }
}
