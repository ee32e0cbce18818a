/*
 * Exposes an advert list that loadAdverts fills through one request launched in viewModelScope,
 * and posts null in its place when the request fails.
 */
package com.ellevan.destiny.ui.community.activity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.RequestLauncher
import com.ellevan.baselibrary.base.mvvm.BaseViewModel
import com.ellevan.destiny.databean.Advert
import app.api.request.AdvertListTask
import app.api.request.ApiErrorForwarder

/**
 * 社区页面-》活动的viewmodel
 */
class CommunityActivityViewModel : BaseViewModel() {

    /**
     * Holds null after a failed load, and also before any value is posted.
     */
    val adverts = MutableLiveData<List<Advert>?>()

    fun loadAdverts() {
        RequestLauncher.launchRequest(
            block = AdvertListTask(1, {
                adverts.postValue(it)
            }),
            onError = ApiErrorForwarder { error ->
                adverts.postValue(null)
                // The message becomes the lambda's result, which is handed back to
                // ApiErrorForwarder.
                error.message
            },
            scope = viewModelScope
        )
    }
}
