/*
 * Turns an optional ApiException handler into a callable function; if no handler is given,
 * invoking it does nothing.
 */
package app.api

import com.ellevan.destiny.http.ApiException

class ErrorCallbackWrapper(
    private val callback: ((ApiException) -> Unit)?
) : ((ApiException) -> Unit) {
    override fun invoke(it: ApiException) {
        callback?.invoke(it)
    }
}
