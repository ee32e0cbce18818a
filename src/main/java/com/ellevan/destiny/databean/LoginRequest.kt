/*
 * Builds the body sent for a login request. Every constructor call fills device_id, a fixed
 * channel, the app label and a fixed version string in init, so those fields are set before any
 * factory runs. The companion factories then set login_type and the credentials for Google,
 * Facebook or device login. Fields that a factory does not assign stay null.
 */
package com.ellevan.destiny.databean

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.StringUtils
import app.common2.AppUtils

class LoginRequest {

    var third_id: String? = null
    var login_type: String? = null
    var id_token: String? = null
    var email: String? = null
    var access_token: String? = null
    var avatar: String? = null
    var md5_code: String? = null
    var rsa_code: String? = null
    var timestamp: String? = null
    var device_id: String? = null
    var app_channel: String? = null
    var app_name: String? = null
    var app_version: String? = null

    /**
     * Runs on every construction, including inside each factory, so building any request needs
     * AppUtils and an initialized Utils application.
     */
    init {
        device_id = AppUtils.deviceId()
        app_channel = "gplay"
        // Resolve the application label of this package, empty when it cannot be found
        val packageName = Utils.getApp().packageName
        // A blank or whitespace package name skips the lookup and gives an empty label; only
        // NameNotFoundException is caught here.
        app_name = if (!StringUtils.isSpace(packageName)) {
            try {
                val packageManager = Utils.getApp().packageManager
                val packageInfo: PackageInfo? = packageManager.getPackageInfo(packageName, 0)
                if (packageInfo != null) {
                    packageInfo.applicationInfo!!.loadLabel(packageManager).toString()
                } else {
                    ""
                }
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                ""
            }
        } else {
            ""
        }
        app_version = "android_1.1.1"
    }


    companion object {
        const val LOGIN_TYPE_GOOGLE = "13"
        const val LOGIN_TYPE_FACEBOOK = "12"
        const val LOGIN_TYPE_DEVICE = "16"


        /**
         * Sets type "13" with the Google id token, the third-party id and the optional email and
         * avatar; access_token stays null.
         */
        @JvmStatic
        fun googleLogin(
            id: String,
            idToken: String,
            email: String?,
            avatar: String?
        ): LoginRequest {
            return LoginRequest().apply {
                this.login_type = LOGIN_TYPE_GOOGLE
                this.id_token = idToken
                this.third_id = id
                this.email = email
                this.avatar = avatar
            }
        }

        @JvmStatic
        fun facebookLogin(
            id: String,
            accessToken: String,
        ): LoginRequest {
            return LoginRequest().apply {
                this.login_type = LOGIN_TYPE_FACEBOOK
                this.access_token = accessToken
                this.third_id = id
            }
        }

        /**
         * Only login_type is set here; the device identity comes from the device_id filled in
         * init.
         */
        @JvmStatic
        fun deviceLogin(): LoginRequest {
            return LoginRequest().apply {
                this.login_type = LOGIN_TYPE_DEVICE
            }
        }
    }
}
