/*
 * Receives the Facebook login outcome for the login dialog. Cancel hides the loading dialog and
 * shows a toast. An error while an access token still exists logs out and starts the
 * read-permission login again. Success posts true to booleanLiveData and launches a backend
 * Facebook login in the view model's scope, with LoginSuccessHandler and LoginErrorHandler
 * handling the result.
 */
package app.login.profile

import androidx.lifecycle.viewModelScope
import app.api.RequestLauncher
import app.api.request.ApiErrorForwarder
import app.api.request.LoginCall
import app.core.AppUtils
import app.ui.toJson
import com.facebook.AccessToken
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.ellevan.destiny.R
import com.ellevan.destiny.databean.LoginRequest
import com.ellevan.destiny.ui.login.LoginTypeDialog

class FacebookLoginCallback(val dialog: LoginTypeDialog) : FacebookCallback<LoginResult> {
    override fun onCancel() {
        dialog.showLoadingDialog(false)
        AppUtils.showToastResId(R.string.dialog_login_cancle)
    }

    override fun onError(error: FacebookException) {
        if (AccessToken.getCurrentAccessToken() != null) {
            // An existing session is still present: log out and start the login again.
            LoginManager.getInstance().logOut()
            dialog.loginManager.logInWithReadPermissions(dialog, dialog.callbackManager, dialog.readPermissions)
        } else {
            dialog.showLoadingDialog(false)
            // A null message shows no toast; only the loading dialog is hidden.
            val msg = error.message
            if (msg != null) AppUtils.showToastText(msg)
        }
    }

    override fun onSuccess(result: LoginResult) {
        result.toJson()
        val model = dialog.mViewModel
        model.booleanLiveData.postValue(true)
        val token = result.accessToken.token
        val id = result.accessToken.userId
        val request = LoginRequest.facebookLogin(id, token)
        // The launched job is passed to addJob, and the success handler gets both the model and
        // the Facebook result.
        model.addJob(
            RequestLauncher.launchRequest(
                block = LoginCall(request, LoginSuccessHandler(model, result)),
                onError = ApiErrorForwarder(LoginErrorHandler(model)),
                scope = model.viewModelScope
            )
        )
    }
}
