/*
 * Holds a user's token, IM password, account and third-party info, which any caller can read but
 * only this class can set.
 */
package com.ellevan.destiny.databean

import android.text.TextUtils

class UserAccount {
    var has_new_third: Boolean? = null
        private set

    /**
     * 0登录，1注册
     */
    private var is_new: String? = null
    var token: String? = null
        private set
    var im_password: String? = null
        private set
    var account: Account? = null
        private set
    var third_info: ThirdInfo? = null
        private set

    /**
     * Exposes is_new through a function because the property itself is private.
     */
    fun is_new(): String? {
        return is_new
    }

    companion object {
        const val LOGIN = "0"
        const val REGISTER = "1"
    }

    val isRegister: Boolean
        get() {
            // The comparison is against the non-null REGISTER, so a null is_new yields false, and
            // so does LOGIN.
            return TextUtils.equals(is_new, REGISTER)
        }
}
