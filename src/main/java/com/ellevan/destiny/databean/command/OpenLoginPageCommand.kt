/*
 * Starts login: it shows the login choice dialog when no login type is stored, and if the other
 * provider is already active it asks the user to log out first.
 */
package com.ellevan.destiny.databean.command

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.ellevan.destiny.App
import com.ellevan.destiny.ui.login.LoginTypeDialog
import app.settings.MmkvSettings
import app.core.AppUtils

/**
 * 打开登录页面的command
 */
class OpenLoginPageCommand : Command() {

    //登录类型
    var login_type = -1


    override fun execute(context: Context): Boolean {
        var activityContext = context
        // A non-activity context falls back to the current activity. If that activity is not a
        // FragmentActivity, execute returns false.
        if (context !is FragmentActivity) {
            activityContext = (App.instance.currentActivity as? FragmentActivity)
                ?: return false
        }
        // Example: stored 1 with requested 2 shows the Facebook message. Matching types, or
        // login_type -1, show nothing but still return true.
        if (MmkvSettings.loginType == 0) {
            //弹出登录选择弹框
            LoginTypeDialog().showSafely(
                (activityContext as FragmentActivity).supportFragmentManager
            )
        } else if (MmkvSettings.loginType == 1 && login_type == 2) {
            //提醒用户先退出登录
            AppUtils.showToastText("You're logged in to Facebook,please logout and retry")
        } else if (MmkvSettings.loginType == 2 && login_type == 1) {
            //提醒用户先退出登录
            AppUtils.showToastText("You're logged in to Google,please logout and retry")
        }
        return true
    }
}
