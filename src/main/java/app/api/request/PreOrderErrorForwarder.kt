/*
 * Forwards an ApiException to an optional callback that accepts any Exception, and drops the
 * exception when there is no callback.
 */
package app.api.request

import com.ellevan.destiny.http.ApiException

class PreOrderErrorForwarder(private val onError: ((Exception) -> Unit)?) : (ApiException) -> Unit {
    override fun invoke(exception: ApiException) {
        onError?.invoke(exception)
    }
}
