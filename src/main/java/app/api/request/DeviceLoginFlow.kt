/*
 * Runs one device login at a time: it waits the given delay, signs a device login request, sends
 * it, and on a non-null response saves the account, sets login type 0 and tells the cache. The
 * shared flags stay raised during the run and are cleared when signing fails or after the events
 * are sent.
 */
package app.api.request

import app.api.ApiServiceFactory
import com.ellevan.destiny.databean.LoginRequest
import com.ellevan.destiny.databean.UserAccount
import com.ellevan.destiny.databean.event.LoginEvent
import com.ellevan.destiny.databean.event.UserAccountChangeEvent
import com.ellevan.destiny.databean.event.UserCurrencyChangeEvent
import com.ellevan.destiny.databean.execute
import com.ellevan.destiny.utils.FlowBus
import app.env.UserAccountManager
import app.settings.MmkvSettings
import app.cache.CacheManager
import kotlinx.coroutines.CoroutineScope

/** 设备登录流程 */
class DeviceLoginFlow(
    private val delay: Long,
    private val success: ((UserAccount?) -> Unit)?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.run()


    suspend fun CoroutineScope.run() {
        // 登录进行中时不重复发起
        if (LoginRequestSigner.initialized) {
            return
        }
        UserAccountManager.cachedFlag = true
        // Raised before the delay so a call arriving during the wait stops at the guard.
        LoginRequestSigner.initialized = true
        kotlinx.coroutines.delay(delay)
        val loginBody = LoginRequestSigner.signLoginRequest(LoginRequest.deviceLogin()) ?: run {
            // 未拿到 token: 结束本次登录, 以便之后能再次发起
            UserAccountManager.cachedFlag = false
            LoginRequestSigner.initialized = false
            return
        }
        val response = ApiServiceFactory.createService().login(loginBody).execute()
        if (response != null) {
            UserAccountManager.saveUserAccount(response)
            MmkvSettings.loginType = 0
            CacheManager.onLoginSuccess()
        }
        // Fires with null too, and the events below still go out after a failed login.
        success?.invoke(response)
        FlowBus.emitEvent(LoginEvent())
        FlowBus.emitEvent(UserCurrencyChangeEvent())
        FlowBus.emitEvent(UserAccountChangeEvent())
        UserAccountManager.cachedFlag = false
        LoginRequestSigner.initialized = false
    }
}
