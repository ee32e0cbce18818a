/*
 * On a login exception, shows a failure toast, then posts false and state 2 to the view model's
 * live data; postValue allows calling off the main thread.
 */
package app.login.profile

import com.ellevan.destiny.R
import com.ellevan.destiny.ui.login.UserViewModel
import app.core.AppUtils

class LoginErrorHandler(private val model: UserViewModel) : (java.lang.Exception) -> Unit {

    /**
     * @param it 错误
     * @description 登录出错
     */
    override fun invoke(it: java.lang.Exception) {
        AppUtils.showToastResId(R.string.action_fail)
        model.booleanLiveData.postValue(false)
        model.stateLiveData.postValue(2)
    }
}
