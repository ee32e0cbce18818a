/*
 * Fetches visual book data and reshapes it into a list of sections that is published through
 * chapterListLive. loadBooks passes the request job to addJob on the base view model. On success
 * it keeps the category sections and puts the recommended and update sections in front of them. On
 * error it posts null instead of a list.
 */
package com.ellevan.destiny.ui.reading.visual.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.RequestLauncher
import app.api.request.ApiErrorForwarder
import app.api.request.VisualBookFetcher
import com.ellevan.baselibrary.base.mvvm.BaseViewModel
import com.ellevan.destiny.databean.VisualBookListBean

class VisualBookViewModel : BaseViewModel() {
    /**
     * Holds the assembled section list, or null after a failed request, so observers must handle
     * null.
     */
    val chapterListLive = MutableLiveData<List<VisualBookListBean>>()
    fun loadBooks() {
        addJob(
            RequestLauncher.launchRequest(
                VisualBookFetcher { data ->
                    val dataList = mutableListOf<VisualBookListBean>()
                    // Category sections with null or empty items are dropped; a null response
                    // still posts an empty list.
                    data?.category_books?.let {
                        it.forEach {
                            if (!it.items.isNullOrEmpty()) {
                                dataList.add(it)
                            }
                        }
                    }
                    data?.let {
                        // The updates section uses display_type 2 and a fixed title; it is skipped
                        // when there are no update books.
                        if (!it.update_books.isNullOrEmpty()) {
                            dataList.add(
                                0,
                                VisualBookListBean(
                                    display_type = 2,
                                    items = it.update_books,
                                    title = "Updates",
                                )
                            )
                        }
                        // Inserted at index 0 after the updates section, so the final order is
                        // recommended, then updates, then categories.
                        if (!it.recommend_books.isNullOrEmpty()) {
                            dataList.add(
                                0,
                                VisualBookListBean(
                                    items = it.recommend_books,
                                )
                            )
                        }
                    }
                    chapterListLive.postValue(dataList)

                },
                ApiErrorForwarder { e ->
                    e.message
                    // Null lets observers tell a failed request apart from a successful but empty
                    // result.
                    chapterListLive.postValue(null)
                },
                scope = viewModelScope
            )
        )
    }
}
