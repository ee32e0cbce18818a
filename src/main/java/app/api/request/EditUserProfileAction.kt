package app.api.request

import app.api.ApiServiceFactory
import app.api.RequestLauncher
import app.env.ApiErrorIgnorer
import app.env.UserAccountFetcher
import com.ellevan.destiny.databean.EditUserProfileRequest
import com.ellevan.destiny.databean.execute

/**
 *  修改用户资料
 */
suspend fun editUserProfileAction(
    request: EditUserProfileRequest,
    success: (() -> Unit)?
) {
    val api = ApiServiceFactory.createService()
    api.updateUserProfile(request).execute<String>()
    success?.invoke()
    // 请求个人资料信息
    RequestLauncher.launchRequest(
        UserAccountFetcher(null),
        ApiErrorIgnorer
    )
}
