/*
 * Runs the account requests behind login and profile screens through RequestLauncher and reports
 * back through LiveData: booleanLiveData from the base class turns the loading indicator on and
 * off, stateLiveData carries login and logout outcomes as integers, and resultLiveData carries
 * profile-update results. Most jobs run in viewModelScope and are registered with addJob. The
 * companion functions take the view model as a parameter, and requestWithRetry limits device-login
 * attempts through retryCount. A Google login for a new account also saves the Google profile
 * fields.
 */
package com.ellevan.destiny.ui.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.FacebookAnalytics
import analytics.FirebaseAnalyticsHelper
import app.api.request.ApiErrorForwarder
import app.api.request.ApiErrorHandler
import app.api.request.DeviceLoginFlow
import app.api.request.EditUserProfileAction
import app.api.request.GenericExceptionRelay
import app.api.request.LoginCall
import app.login.profile.AccountErrorHandler
import app.login.profile.AccountLoadHandler
import app.login.profile.AvatarClearHandler
import app.api.request.clearAllCacheCoroutine
import app.login.profile.editProfileTask
import com.ellevan.baselibrary.base.mvvm.BaseViewModel
import com.ellevan.destiny.R
import com.ellevan.destiny.databean.EditUserProfileRequest
import com.ellevan.destiny.databean.LoginRequest
import app.core.AppUtils
import app.api.RequestLauncher

class UserViewModel : BaseViewModel() {

    val TAG: String = "UserViewModel"
    val MAX_RETRY: Int = 3
    val stateLiveData: MutableLiveData<Int> by lazy {
        MutableLiveData()
    }
    val resultLiveData: MutableLiveData<Int> by lazy {
        MutableLiveData()
    }
    /**
     * This is a shared budget that is never reset here: starting at 3, the calls made at 3, 2, 1
     * and 0 each launch, giving four attempts, and the fifth call returns at once at -1.
     */
    var retryCount = MAX_RETRY

    companion object {

        @JvmStatic
        fun saveUserProfile(viewModel: UserViewModel, request: EditUserProfileRequest) {
            val avatarPath = request.avatar
            // Without an avatar, the edit runs with no success handler and a null scope, so it is
            // not tied to this view model. With an avatar, it runs through editProfileTask.
            if (avatarPath.isNullOrEmpty()) {
                RequestLauncher.launchRequest(
                    EditUserProfileAction(
                        request = request,
                        success = null
                    ),
                    GenericExceptionRelay(null),
                    scope = null
                )
                return
            }
            RequestLauncher.launchRequest(
                { editProfileTask(request) },
                AvatarClearHandler(request)
            )
        }

        @JvmStatic
        fun finishLoading(viewModel: UserViewModel, showLoading: Boolean) {
            // The loading indicator is turned off only when this flow turned it on, and state 2 is
            // posted either way.
            if (showLoading) {
                viewModel.booleanLiveData.postValue(false)
            }
            viewModel.stateLiveData.postValue(2)
        }

        @JvmStatic
        fun requestWithRetry(viewModel: UserViewModel, showLoading: Boolean = false, delay: Long = 0L) {
            if (viewModel.retryCount < 0) return
            viewModel.retryCount--
            if (showLoading) {
                viewModel.booleanLiveData.postValue(true)
            }
            val job = RequestLauncher.launchRequest(
                DeviceLoginFlow(
                    delay = delay,
                    success = AccountLoadHandler(showLoading, viewModel)
                ),
                ApiErrorHandler(
                    error = AccountErrorHandler(viewModel, showLoading)
                ),
                scope = viewModel.viewModelScope
            )
            viewModel.addJob(job)
        }
    }

    /** The launch screen's device login, with its retries. */
    fun checkLogin() = requestWithRetry(this)

    /**
     * Leaves delay at its default of 0L, so the retry launches at once.
     */
    fun requestWithRetry(showLoading: Boolean = false) = requestWithRetry(this, showLoading)

    /** Logs out: the server forgets the session, the local account is cleared and the app restarts. */
    fun clearAllCache() {
        addJob(
            RequestLauncher.launchRequest(
                { clearAllCacheCoroutine { stateLiveData.postValue(2) } },
                GenericExceptionRelay { booleanLiveData.postValue(false) },
                scope = viewModelScope
            )
        )
    }

    fun updateUserProfile(user: EditUserProfileRequest) {
        // The loading indicator is never turned on here, yet both outcomes turn it off;
        // resultLiveData gets 1 on success and 0 on failure.
        val job = RequestLauncher.launchRequest(
            EditUserProfileAction(
                request = user,
                success = {
                    booleanLiveData.postValue(false)
                    resultLiveData.postValue(1)
                }
            ),
            GenericExceptionRelay {
                booleanLiveData.postValue(false)
                resultLiveData.postValue(0)
            },
            scope = viewModelScope
        )
        addJob(job)
    }

    fun loginWithGoogle(googleId: String, idToken: String, email: String?, avatarUrl: String?, userName: String?) {
        // The loading indicator turns on before the request starts, and both the success and
        // failure paths turn it off.
        booleanLiveData.postValue(true)
        val job = RequestLauncher.launchRequest(
            LoginCall(
                request = LoginRequest.googleLogin(googleId, idToken, email, avatarUrl),
                success = {
                    booleanLiveData.postValue(false)
                    stateLiveData.postValue(6)
                    if (it?.has_new_third == true) {
                        saveUserProfile(
                            this,
                            EditUserProfileRequest().apply {
                                this.email = email
                                this.avatar = avatarUrl
                                this.user_name = userName
                            }
                        )
                        FirebaseAnalyticsHelper.logFirebaseEvent("sign_up", null)
                        FacebookAnalytics.registerComplete()
                    }
                }
            ),
            ApiErrorForwarder {
                booleanLiveData.postValue(false)
                AppUtils.showToastResId(R.string.error_retry_message)
                stateLiveData.postValue(2)
            },
            scope = viewModelScope
        )
        addJob(job)
    }
}
