package com.ellevan.baselibrary.dialog

import com.gyf.immersionbar.ImmersionBar

/**
 * 完全无状态栏Loading框
 */
class NoStatusBarLoadingDialog : LoadingDialog() {
    override fun initImmersionBar() {
        ImmersionBar.r(this, true).apply {
            e(3)
        }.f()
    }
}
