/*
 * On a login exception, posts false and state 7 to the view model's live data without showing any
 * message.
 */
package app.login.profile

import com.ellevan.destiny.ui.login.UserViewModel

class LoginFailureHandler(private val model: UserViewModel) : (java.lang.Exception) -> Unit {

    /**
     * @param it 登录错误
     * @description 失败处理
     */
    override fun invoke(it: java.lang.Exception) {
        model.booleanLiveData.postValue(false)
        model.stateLiveData.postValue(7)
    }
}
