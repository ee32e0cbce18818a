package com.ellevan.destiny.ui.reading.text.viewmodel

import androidx.lifecycle.viewModelScope
import channels.ChannelFactory
import com.ellevan.baselibrary.base.mvi.BaseMviViewModel
import flow.ChannelCollector
import flow.ReadingStateFlow
import reader.sync.ReaderState
import app.api.RequestLauncher

class TxtBookReadingViewModel : BaseMviViewModel() {
    val tag = "TxtBookReadingViewModel"
    val repository = ChannelFactory.create(Int.MAX_VALUE)
    val uiState = ReadingStateFlow<ReaderState>(ReaderState.Idle)

    init {
        RequestLauncher.launchRequest({ ChannelCollector(repository).collect(ReadingEventEmitter(this@TxtBookReadingViewModel) )},
            scope = viewModelScope)
    }

    fun  dispatchIntent( event : ReaderState){
        uiState.update(event)
    }
}
