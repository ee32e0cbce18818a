/*
 * Handles a failed account request: while the model's retryCount is positive it calls
 * requestWithRetry with false and 1000L, otherwise it calls finishLoading with the stored loading
 * flag.
 */
package app.login.profile

import com.ellevan.destiny.http.ApiException
import com.ellevan.destiny.ui.login.UserViewModel

class AccountErrorHandler(
    val model: UserViewModel,
    val loading: Boolean
) : (ApiException) -> Unit {
    override fun invoke(v: ApiException) {
        v.toString()
        if (model.retryCount > 0) {
            UserViewModel.requestWithRetry(model, false, 1000L)
        } else {
            UserViewModel.finishLoading(model, loading)
        }
    }
}
