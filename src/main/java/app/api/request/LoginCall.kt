/*
 * Runs a login as a suspend function object: it signs the request, calls the login endpoint,
 * stores any returned account, then notifies the caller and broadcasts login, currency and
 * account-change events. UserAccountManager.cachedFlag is held true while this runs, and is reset
 * when signing yields null and after the events are sent.
 */
package app.api.request

import app.api.ApiServiceFactory
import app.cache.CacheManager
import com.ellevan.destiny.databean.LoginRequest
import com.ellevan.destiny.databean.UserAccount
import com.ellevan.destiny.databean.event.LoginEvent
import com.ellevan.destiny.databean.event.UserAccountChangeEvent
import com.ellevan.destiny.databean.event.UserCurrencyChangeEvent
import com.ellevan.destiny.databean.execute
import com.ellevan.destiny.utils.FlowBus
import app.env.UserAccountManager
import kotlinx.coroutines.CoroutineScope
import app.settings.MmkvSettings

/**
 * 登录
 */
class LoginCall(
    private val request: LoginRequest,
    private val success: ((UserAccount?) -> Unit)? = null,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Invoking the object delegates to the scope extension run, so an instance can be passed
     * wherever a suspend (CoroutineScope) -> Unit is expected.
     */
    override suspend fun invoke(scope: CoroutineScope) = scope.run()

    suspend fun CoroutineScope.run() {
        UserAccountManager.cachedFlag = true
        // A null signed model clears the flag and returns before any API call, callback or event.
        val model = LoginRequestSigner.signLoginRequest(request) ?: run {
            UserAccountManager.cachedFlag = false
            return
        }
        val api = ApiServiceFactory.createService().login(model)
        val response = api.execute() as UserAccount?
        response?.let {
            // Only a non-null response is saved, sets loginType to 2 and refreshes cached pages.
            UserAccountManager.saveUserAccount(it)
            MmkvSettings.loginType = 2
            CacheManager.refreshPage()
        }
        // The callback and all three events fire even when the response is null, so receivers must
        // handle a failed login.
        success?.invoke(response)
        FlowBus.emitEvent(LoginEvent())
        FlowBus.emitEvent(UserCurrencyChangeEvent())
        FlowBus.emitEvent(UserAccountChangeEvent())
        UserAccountManager.cachedFlag = false
    }
}
