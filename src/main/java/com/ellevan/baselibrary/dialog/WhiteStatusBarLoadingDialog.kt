package com.ellevan.baselibrary.dialog

import com.gyf.immersionbar.ImmersionBar

/**
 * 白色状态栏Loading对话框
 */
class WhiteStatusBarLoadingDialog : LoadingDialog() {
    override fun initImmersionBar() {
        ImmersionBar.r(this, true).apply {
            m(false)
            h(android.R.color.white)
        }.f()
    }
}
