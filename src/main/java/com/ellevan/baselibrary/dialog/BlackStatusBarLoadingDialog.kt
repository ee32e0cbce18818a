/*
 * Loading dialog variant that gives the status bar a white background with dark icons; only the
 * bar setup differs from LoadingDialog.
 */
package com.ellevan.baselibrary.dialog

import com.gyf.immersionbar.ImmersionBar

/**
 * 黑色状态栏Loading对话框
 */
class BlackStatusBarLoadingDialog : LoadingDialog() {

    override fun initImmersionBar() {
        ImmersionBar.with(this, true).apply {
            //状态栏亮色
            statusBarDarkFont(true)
            //状态栏颜色
            statusBarColor(android.R.color.white)
        }.init()
    }
}
