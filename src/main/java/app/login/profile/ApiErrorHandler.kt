/*
 * Clears the signer's initialized flag on any failed API call, then posts state 3 to the view
 * model for error code 401, or 9 otherwise.
 */
package app.login.profile

import app.api.request.LoginRequestSigner
import com.ellevan.destiny.http.ApiException
import com.ellevan.destiny.ui.login.UserViewModel

class ApiErrorHandler(val model: UserViewModel) : (ApiException) -> Unit {
    override fun invoke(exception: ApiException) {
        LoginRequestSigner.initialized = false
        if (exception.errCode == 401) {
            model.stateLiveData.postValue(3)
        } else {
            model.stateLiveData.postValue(9)
        }
    }
}
