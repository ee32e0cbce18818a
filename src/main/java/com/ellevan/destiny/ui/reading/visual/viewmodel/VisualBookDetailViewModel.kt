/*
 * Backs a novel detail screen by starting one request per call through RequestLauncher on
 * viewModelScope and registering each job with addJob. Results reach the screen only through
 * LiveData posts. Success handlers post the fetched bean, and most error handlers post null or
 * false so observers can tell a failure from no answer. The inherited booleanLiveData drives a
 * loading indicator that is set true before a request and false when it ends. unlockChapter chains
 * into loadChapter and edits the current detailLive value, so its lock-state update only happens
 * after loadDetail has delivered a detail.
 */
package com.ellevan.destiny.ui.reading.visual.viewmodel

import com.ellevan.destiny.http.ApiException
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.RequestLauncher
import app.api.request.ApiErrorForwarder
import app.api.request.FallbackExceptionRelay
import app.api.request.FetchChaptersAndCache
import app.api.request.LikeNovelAction
import app.api.request.NovelDetailFetcher
import app.api.request.NovelRatingFetcher
import app.api.request.UnlockChapterCoroutine
import app.api.request.consumeChapterCall
import app.api.request.consumeNovelCoroutine
import app.core.AppUtils
import app.reading.callbacks.BookResetCallback
import app.reading.callbacks.BookResetErrorHandler
import app.reading.callbacks.ChapterResetCallback
import app.reading.callbacks.ConsumeErrorHandler
import com.ellevan.baselibrary.base.mvvm.BaseViewModel
import com.ellevan.destiny.databean.ChapterResponse
import com.ellevan.destiny.databean.ConsumeResult
import com.ellevan.destiny.databean.NovelDetail
import com.ellevan.destiny.databean.NovelLikeResponse
import com.ellevan.destiny.databean.NovelRating

class VisualBookDetailViewModel : BaseViewModel() {

    val consumeLive by lazy { MutableLiveData<ConsumeResult>() }
    val unlockedLive by lazy { MutableLiveData<Pair<Int, Boolean>>() }
    /**
     * Besides being observed, this is read directly through value in unlockChapter to build the
     * unlocked copy of the detail.
     */
    val detailLive = MutableLiveData<NovelDetail>()
    val chapterLive by lazy { MutableLiveData<ChapterResponse>() }
    val unlockFlag by lazy { MutableLiveData<Boolean>() }
    val likeLive by lazy { MutableLiveData<NovelLikeResponse>() }
    val ratingLive by lazy { MutableLiveData<NovelRating>() }
    /**
     * Posted only by setLike calls made with isAddLibrary set to true; other like calls leave it
     * untouched.
     */
    val subscribeFlag by lazy { MutableLiveData<Boolean>() }

    /**
     * isShowLoading guards the show and both hide posts, so the indicator is switched off on
     * success and on error alike.
     */
    fun loadDetail(novelId: Int, isShowLoading: Boolean = true) {
        if (isShowLoading) {
            booleanLiveData.postValue(true)
        }
        addJob(
            RequestLauncher.launchRequest(
                NovelDetailFetcher(novelId) { detail ->
                    if (isShowLoading) {
                        booleanLiveData.postValue(false)
                    }
                    detailLive.postValue(detail)
                },
                ApiErrorForwarder { e ->
                    if (isShowLoading) {
                        booleanLiveData.postValue(false)
                    }
                    e.message?.let { AppUtils.showToastText(it) }
                    // The error message is toasted only when it is non-null, but the null detail
                    // is always posted so observers see the failure.
                    detailLive.postValue(null)
                },
                scope = viewModelScope
            )
        )
    }

    /**
     * On error nothing is posted, so ratingLive keeps whatever value it held before.
     */
    fun loadRating(novelId: Int) {
        addJob(
            RequestLauncher.launchRequest(
                NovelRatingFetcher(novelId) { rating ->
                    ratingLive.postValue(rating)
                },
                ApiErrorForwarder { _ ->
                    // Rating errors are ignored
                },
                scope = viewModelScope
            )
        )
    }


    /**
     * Sends the like state of a novel; when isAddLibrary is set, subscribeFlag reports whether it succeeded
     */
    fun setLike(novelId: Int, like: Boolean, isAddLibrary: Boolean = false) {
        addJob(
            RequestLauncher.launchRequest(
                LikeNovelAction(novelId, like) { data ->
                    likeLive.postValue(data)
                    // A null response counts as a failed subscription, which gives the same false
                    // that the error path posts.
                    if (isAddLibrary) {
                        subscribeFlag.postValue(data != null)
                    }
                },
                FallbackExceptionRelay { e ->
                    likeLive.postValue(null)
                    if (isAddLibrary) {
                        subscribeFlag.postValue(false)
                    }
                    e.message?.let { AppUtils.showToastText(it) }
                },
                scope = viewModelScope
            )
        )
    }

    /**
     * Unlike loadDetail, the error path shows no toast and only posts null to chapterLive.
     */
    fun loadChapter(novelId: Int, isShowLoading: Boolean = true) {
        if (isShowLoading) {
            booleanLiveData.postValue(true)
        }
        addJob(
            RequestLauncher.launchRequest(
                FetchChaptersAndCache({ }, novelId, { data ->
                    if (isShowLoading) {
                        booleanLiveData.postValue(false)
                    }
                    chapterLive.postValue(data)
                }),
                ApiErrorForwarder { e ->
                    if (isShowLoading) {
                        booleanLiveData.postValue(false)

                    }
                    chapterLive.postValue(null)
                },
                scope = viewModelScope
            )
        )
    }

    fun unlockChapter(novelId: Int, chapterIndex: Int) {
        // The success path does not clear this flag itself. It calls loadChapter with its default
        // isShowLoading of true, which posts true again and then false once the chapter list
        // returns.
        booleanLiveData.postValue(true)
        addJob(
            RequestLauncher.launchRequest(
                UnlockChapterCoroutine(novelId, chapterIndex) { data ->
                    data?.toast_msg = "Chapter unlocked"
                    data?.let { consumeLive.postValue(it) }
                    loadChapter(novelId)
                    // When no detail has been posted yet, the lock-state copy and unlockFlag are
                    // both skipped, while the chapter reload still runs.
                    detailLive.value?.let {
                        val detail = it.copy()
                        detail.if_locked =false
                        detailLive.postValue(detail)
                        unlockFlag.postValue(true)
                    }
                },
                ApiErrorForwarder { e ->
                    booleanLiveData.postValue(false)
                    // Error code 240 produces no toast and instead posts the chapter index with
                    // true to unlockedLive. Any other error shows its message.
                    if ((e as ApiException).errCode == 240) {
                        unlockedLive.postValue(Pair(chapterIndex, true))
                    } else {
                        e.message?.let { AppUtils.showToastText(it) }
                    }
                },
                scope = viewModelScope
            )
        )
    }

    /**
     * Shows no loading indicator. ChapterResetCallback and ConsumeErrorHandler receive this view
     * model and handle the result and errors.
     */
    fun resetChapter(novelId: Int, chapterIndex: Int) {
        addJob(
            RequestLauncher.launchRequest(
                { consumeChapterCall(novelId, chapterIndex, ChapterResetCallback(this@VisualBookDetailViewModel, novelId)) },
                ConsumeErrorHandler(this), scope = viewModelScope
            )
        )
    }

    /**
     * Same pattern as resetChapter but for the whole novel, with BookResetCallback handling the
     * result and BookResetErrorHandler handling errors.
     */
    fun resetNovel(novelId: Int) {
        addJob(
            RequestLauncher.launchRequest(
                { consumeNovelCoroutine(novelId, BookResetCallback(this@VisualBookDetailViewModel, novelId)) },
                BookResetErrorHandler(this), scope = viewModelScope
            )
        )
    }
}
