/*
 * Loads the novels for one page of the novel list and publishes them through novelList, posting
 * the list on success and null on any error. Page 1 uses one request and error relay pair, and
 * every other page value uses the other pair.
 */
package com.ellevan.destiny.ui.me

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.RequestLauncher.launchRequest
import app.api.request.ApiErrorForwarder
import app.api.request.ApiExceptionRelay
import app.api.request.FetchMeNovelsCoroutine
import app.api.request.FetchNovelDetailsAction
import com.ellevan.baselibrary.base.mvvm.BaseViewModel
import com.ellevan.destiny.databean.MeNovelDetail

class MeNovelViewModel : BaseViewModel() {

    /**
     * Nullable so that observers can tell a failed request (null) from an empty result.
     */
    val novelList = MutableLiveData<List<MeNovelDetail?>?>()

    fun loadNovels(page: Int) {
        val onSuccess: (List<MeNovelDetail>) -> Unit = { request ->
            novelList.postValue(request) }

        val onError: (Exception) -> Unit = {
            novelList.postValue(null)
        }


        if (page == 1) {
            launchRequest(
                FetchNovelDetailsAction(onSuccess),
                ApiExceptionRelay(onError),
                scope = viewModelScope
            )
        } else {
            launchRequest(
                FetchMeNovelsCoroutine(onSuccess),
                ApiErrorForwarder(onError),
                scope = viewModelScope
            )
        }
    }
}
