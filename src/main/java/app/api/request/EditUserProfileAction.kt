/*
 * Suspend action that sends a profile update, calls the optional success callback, then launches a
 * separate account fetch whose errors are ignored.
 */
package app.api.request

import kotlinx.coroutines.CoroutineScope
import app.api.ApiServiceFactory
import app.api.RequestLauncher
import app.env.ApiErrorIgnorer
import app.env.UserAccountFetcher
import com.ellevan.destiny.databean.EditUserProfileRequest
import com.ellevan.destiny.databean.execute

/**
 *  修改用户资料
 */
class EditUserProfileAction(
    private val request: EditUserProfileRequest,
    private val success: (() -> Unit)?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.run()

    suspend fun CoroutineScope.run() {
        val api = ApiServiceFactory.createService()
        api.updateUserProfile(request).execute()
        // This runs only after execute returns, so success fires before the account refresh is
        // launched.
        success?.invoke()
        // 请求个人资料信息
        RequestLauncher.launchRequest(
            UserAccountFetcher(),
            ApiErrorIgnorer
        )
    }
}
