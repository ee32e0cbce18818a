/*
 * Forwards reader events sent to intentChannel to a ReadingEventEmitter for as long as the
 * ViewModel lives, and publishes state through uiState via dispatchIntent.
 */
package com.ellevan.destiny.ui.reading.text.viewmodel

import androidx.lifecycle.viewModelScope
import com.ellevan.baselibrary.base.mvi.BaseMviViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import reader.sync.ReaderEvent
import reader.sync.ReaderState
import app.api.RequestLauncher

class TxtBookReadingViewModel : BaseMviViewModel() {
    val tag = "TxtBookReadingViewModel"
    /**
     * Int.MAX_VALUE capacity means sends never suspend; events queue until the collector reads
     * them.
     */
    val intentChannel = Channel<ReaderEvent>(Int.MAX_VALUE)
    val uiState = MutableStateFlow<ReaderState>(ReaderState.Idle)

    init {
        RequestLauncher.launchRequest({ intentChannel.receiveAsFlow().collect(ReadingEventEmitter(this@TxtBookReadingViewModel) )},
            scope = viewModelScope)
    }

    fun  dispatchIntent( event : ReaderState){
        uiState.value = event
    }
}
