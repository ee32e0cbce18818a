package com.ellevan.destiny.ui.reading.text.viewmodel

import androidx.lifecycle.viewModelScope
import flow.StateFlowCollector
import reader.sync.ChapterLoader
import reader.sync.CheckNovelUpdates
import reader.sync.LoadArchiveTask
import reader.sync.ReaderEvent
import reader.sync.SaveArchiveTask
import reader.sync.SilentApiErrorHandler
import reader.sync.SilentArchiveErrorHandler
import reader.sync.SilentUpdateErrorHandler
import app.api.RequestLauncher

class ReadingEventEmitter(val model : TxtBookReadingViewModel) : StateFlowCollector {
    override suspend fun emit(value: Any?) {
        when(val event = value as ReaderEvent){
            is ReaderEvent.GetAllChapter->{
                RequestLauncher.launchRequest(ChapterLoader(0), errorHandler = SilentApiErrorHandler, scope = model.viewModelScope)
            }
            is ReaderEvent.LoadArchive->{
                val task = LoadArchiveTask(event.bookId, model)
                RequestLauncher.launchRequest(task , errorHandler = SilentArchiveErrorHandler, scope = model.viewModelScope)
            }
            is ReaderEvent.SaveArchive->{
                RequestLauncher.launchRequest( SaveArchiveTask(event.data) ,  scope = model.viewModelScope)
            }
            is ReaderEvent.LoadChapter->{
                RequestLauncher.launchRequest(
                    CheckNovelUpdates( event.bookId, event.chapterId, model) , errorHandler = SilentUpdateErrorHandler ,
                    scope = model.viewModelScope,)
            }
        }
    }
}
