/*
 * Adapts an API exception handler to a plain exception callback, doing nothing when none is given.
 */
package app.api.request

import com.ellevan.destiny.http.ApiException

/** 将 API 异常转给调用方处理 */
class VisualBookErrorForwarder(
    private val error: ((Exception) -> Unit)?
) : (ApiException) -> Unit {

    override fun invoke(it: ApiException) {
        error?.invoke(it)
    }
}
