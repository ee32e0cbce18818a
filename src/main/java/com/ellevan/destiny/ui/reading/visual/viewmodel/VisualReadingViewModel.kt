package com.ellevan.destiny.ui.reading.visual.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.ApiServiceFactory
import app.api.RequestLauncher
import app.api.request.EngineUpdateCoroutine
import app.api.request.NovelArchiveErrorForwarder
import app.api.request.fetchNovelArchive
import app.engine.downloadNovelChapters
import app.reading.callbacks.ArchiveErrorHandler
import app.reading.callbacks.ChapterLoadFailHandler
import app.reading.callbacks.ChapterLoadStopHandler
import app.reading.callbacks.ChapterTimeoutHandler
import app.reading.callbacks.EngineUpdateCallback
import app.reading.callbacks.EngineUpdateErrorHandler
import app.reading.callbacks.NovelArchiveHandler
import app.reading.callbacks.ProgressUpdateHandler
import app.api.request.ApiErrorForwarder
import app.settings.AppConfig
import app.settings.MmkvSettings
import app.timers.TrafficSpeedTask
import com.ellevan.baselibrary.base.mvvm.BaseViewModel
import com.ellevan.destiny.App
import com.ellevan.destiny.databean.NovelArchive
import com.ellevan.destiny.databean.NovelUpdateRequest
import com.ellevan.destiny.databean.NovelUpdateStatus
import com.ellevan.destiny.databean.NovelUpdateVersion
import com.ellevan.destiny.databean.execute
import java.io.File

/**
 * 互动小说阅读: 存档、引擎资源、章节资源包
 */
class VisualReadingViewModel : BaseViewModel() {
    val archiveLive by lazy { MutableLiveData<NovelArchive?>() }
    val downloadProgressLive by lazy { MutableLiveData<Int>() }
    val progressLive by lazy { MutableLiveData<Int>() }
    val resourceLive by lazy { MutableLiveData<String?>() }
    val updateStatusLive by lazy { MutableLiveData<NovelUpdateStatus>() }

    /**
     * onCleared sets this to true so callbacks still running can tell the model is gone.
     */
    var stopped = false
    var timeoutTimer: TrafficSpeedTask? = null
    /**
     * These are the package URLs of the current non-prefetch load. A prefetch leaves them
     * untouched.
     */
    var downloadCalls: List<String?>? = null

    fun getNovelArchive(novelId: Int) {
        addJob(RequestLauncher.launchRequest({ fetchNovelArchive(novelId, NovelArchiveHandler(this@VisualReadingViewModel, novelId)) },
            NovelArchiveErrorForwarder(ArchiveErrorHandler(this)), scope = viewModelScope))
    }

    fun checkEngineUpdate() {
        // An empty string is sent when no engine version is stored.
        addJob(RequestLauncher.launchRequest(EngineUpdateCoroutine(MmkvSettings.cocosEngineVersion ?: "", EngineUpdateCallback(this)),
            ApiErrorForwarder(EngineUpdateErrorHandler(this)), scope = viewModelScope))
    }

    /** 检查章节资源版本, 下载有更新的资源包; 预取时不上报状态 */
    fun loadChapter(novelId: Int, chapterIndex: Int, prefetch: Boolean) {
        // For example, novelId 42 gives <cacheDir>/novel/42, the same folder for every chapter.
        val bookPath = App.instance.cacheDir.absolutePath + File.separator + "novel" + File.separator + novelId
        addJob(RequestLauncher.launchRequest({
            // Only this chapter is asked about, together with its locally stored version.
            val request = NovelUpdateRequest(novelId, listOf(NovelUpdateVersion(chapterIndex, MmkvSettings.getBookVersion(novelId, chapterIndex))))
            val list = ApiServiceFactory.createService().updateNovelBook(request).execute()?.list
            // No list means nothing is newer, and a non-prefetch load reports status 0 with the
            // book path.
            if (list.isNullOrEmpty()) {
                if (!prefetch) updateStatusLive.postValue(NovelUpdateStatus(0, chapterIndex, bookPath))
                return@launchRequest
            }
            if (prefetch) {
                // A prefetch runs without a timer or progress, stop or fail handlers, and posts no
                // status.
                downloadNovelChapters(list, bookPath, AppConfig.tempCacheDir, null, {}, {})
                return@launchRequest
            }
            downloadCalls = list.map { it.url }
            // The previous timer is cancelled so only one watches the chapter being loaded now.
            timeoutTimer?.cancel()
            timeoutTimer = TrafficSpeedTask(ChapterTimeoutHandler(this@VisualReadingViewModel, chapterIndex)).also { it.start() }
            downloadNovelChapters(list, bookPath, AppConfig.tempCacheDir, ProgressUpdateHandler(this@VisualReadingViewModel),
                ChapterLoadStopHandler(this@VisualReadingViewModel, chapterIndex, bookPath),
                ChapterLoadFailHandler(this@VisualReadingViewModel, chapterIndex))
        }, ApiErrorForwarder { if (!prefetch) updateStatusLive.postValue(NovelUpdateStatus(-1, chapterIndex)) }, scope = viewModelScope))
    }

    override fun onCleared() {
        // This is set before the timer is cancelled, so handlers that fire afterwards see the
        // model as stopped.
        stopped = true
        timeoutTimer?.cancel()
        super.onCleared()
    }
}
