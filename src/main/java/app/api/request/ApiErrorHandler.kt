/*
 * Error callback for API requests: it clears LoginRequestSigner.initialized on every exception,
 * then forwards the exception to the optional handler.
 */
package app.api.request

import com.ellevan.destiny.http.ApiException

/**
 * api 请求命中的错误处理回调
 */
class ApiErrorHandler(
    private val error: ((ApiException) -> Unit)?
) : (ApiException) -> Unit {

    override fun invoke(exception: ApiException) {
        // 出现异常时重置 ApiSessionState#initialized 为 false
        exception.toString()
        LoginRequestSigner.initialized = false
        error?.invoke(exception)
    }

}
