/*
 * Loading dialog variant whose immersion bar setup shows a white status bar with dark status bar
 * icons.
 */
package com.ellevan.baselibrary.dialog

import com.gyf.immersionbar.ImmersionBar

/**
 * 白色状态栏Loading对话框
 */
class WhiteStatusBarLoadingDialog : LoadingDialog() {
    override fun initImmersionBar() {
        ImmersionBar.with(this, true).apply {
            statusBarDarkFont(true)
            statusBarColor(android.R.color.white)
        }.init()
    }
}
