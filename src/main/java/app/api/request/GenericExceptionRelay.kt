/*
 * Adapts an optional Exception handler to the ApiException callback type, passing each exception
 * on unchanged.
 */
package app.api.request

import com.ellevan.destiny.http.ApiException

/**
 * ApiException 异常回调
 */
class GenericExceptionRelay(
    private val error: ((Exception) -> Unit)?
) : (ApiException) -> Unit {

    override fun invoke(exception: ApiException) {
        error?.invoke(exception)
    }

}
