/*
 * Loading dialog variant that hides the system bars entirely while it is shown.
 */
package com.ellevan.baselibrary.dialog

import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar

/**
 * 完全无状态栏Loading框
 */
class NoStatusBarLoadingDialog : LoadingDialog() {
    override fun initImmersionBar() {
        ImmersionBar.with(this, true).apply {
            hideBar(BarHide.FLAG_HIDE_BAR)
        }.init()
    }
}
