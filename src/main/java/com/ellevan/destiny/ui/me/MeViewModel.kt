/*
 * Requests the user account and reports only the outcome through statusLiveData. It posts 0 after
 * a successful call, whatever account came back, and null after an error.
 */
package com.ellevan.destiny.ui.me

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.RequestLauncher.launchRequest
import app.api.request.ApiErrorForwarder
import app.api.request.FetchUserAccountCoroutine
import com.ellevan.baselibrary.base.mvvm.BaseViewModel
import com.ellevan.destiny.databean.UserAccount

class MeViewModel : BaseViewModel() {
    /**
     * Typed Any? because it carries only a success marker or null.
     */
    val statusLiveData = MutableLiveData<Any?>()

    fun loadUserAccount() {
        launchRequest(
            FetchUserAccountCoroutine({ _: UserAccount? ->
                statusLiveData.postValue(0)
            }),
            ApiErrorForwarder {
                statusLiveData.postValue(null)
            },
            scope = viewModelScope
        )
    }
}
