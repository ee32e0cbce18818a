/*
 * Acts as the callback that receives the logged-in account. It updates the view model's LiveData,
 * and for a newly added third-party account it fetches the Facebook profile and logs sign-up
 * analytics.
 */
package app.login.profile

import com.facebook.login.LoginResult
import com.ellevan.destiny.databean.UserAccount
import com.ellevan.destiny.ui.login.UserViewModel
import analytics.FacebookAnalytics
import analytics.FirebaseAnalyticsHelper
import app.api.RequestLauncher
import app.ui.toJson

internal class LoginSuccessHandler(
    private val model: UserViewModel,
    private val result: LoginResult
) : (UserAccount?) -> Unit {

    /**
     * @param account 登录结果
     * @description 处理登录成功
     */
    override fun invoke(account: UserAccount?) {
        model.booleanLiveData.postValue(false)
        model.stateLiveData.postValue(5)
        // A null account, or has_new_third being null or false, skips the registration steps.
        if (account?.has_new_third == true) {
            RequestLauncher.launchRequest(
                { FacebookProfileFetcher(result, model).fetch() }
            )
            FirebaseAnalyticsHelper.logFirebaseEvent("sign_up", null)
            FacebookAnalytics.registerComplete()
        }
        // 序列化结果仅用于日志
        account?.toJson()
    }
}
