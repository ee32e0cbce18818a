/*
 * On an API error, clears the avatar on the held profile request and sends the edit again without
 * it.
 */
package app.login.profile

import com.ellevan.destiny.databean.EditUserProfileRequest
import com.ellevan.destiny.http.ApiException
import app.api.RequestLauncher
import app.api.request.EditUserProfileAction
import app.api.request.GenericExceptionRelay

class AvatarClearHandler(private val request: EditUserProfileRequest) :
    (ApiException) -> Unit {

    /**
     * @param it 错误
     * @description 清除头像
     */
    override fun invoke(it: ApiException) {
        // This changes the shared request object, so the caller's instance also loses its avatar.
        request.avatar = null
        RequestLauncher.launchRequest(EditUserProfileAction(request, null), GenericExceptionRelay(null))
    }
}
