/*
 * Turns each reader event collected from a flow into one background request started through
 * RequestLauncher, without waiting for it to finish. All but the save event run in the view
 * model's scope with their own error handler.
 */
package com.ellevan.destiny.ui.reading.text.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import reader.sync.ChapterLoader
import reader.sync.CheckNovelUpdates
import reader.sync.LoadArchiveTask
import reader.sync.ReaderEvent
import reader.sync.SaveArchiveTask
import reader.sync.SilentApiErrorHandler
import reader.sync.SilentArchiveErrorHandler
import reader.sync.SilentUpdateErrorHandler
import app.api.RequestLauncher
import kotlinx.coroutines.CoroutineScope

class ReadingEventEmitter(val model : TxtBookReadingViewModel) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A value that is not a ReaderEvent, including null, makes this cast throw and ends the
        // collection. A subtype not listed here does nothing.
        when(val event = value as ReaderEvent){
            is ReaderEvent.GetAllChapter->{
                RequestLauncher.launchRequest({ ChapterLoader.loadChapters(0) }, onError = SilentApiErrorHandler, scope = model.viewModelScope)
            }
            is ReaderEvent.LoadArchive->{
                val task: suspend CoroutineScope.() -> Unit = { LoadArchiveTask.loadArchive(event.bookId, model) }
                RequestLauncher.launchRequest(task , onError = SilentArchiveErrorHandler, scope = model.viewModelScope)
            }
            is ReaderEvent.SaveArchive->{
                // No scope or error handler is passed, so this save uses launchRequest's defaults
                // rather than the view model's scope.
                RequestLauncher.launchRequest({ SaveArchiveTask.saveArchive(event.data) })
            }
            is ReaderEvent.LoadChapter->{
                RequestLauncher.launchRequest(
                    { CheckNovelUpdates.checkUpdates(event.bookId, event.chapterId, model) }, onError = SilentUpdateErrorHandler ,
                    scope = model.viewModelScope,)
            }
        }
    }
}
