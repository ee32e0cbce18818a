package com.ellevan.baselibrary.base.mvi

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel

import state.BaseUiState

import v2.n_2

open class BaseMviViewModel : ViewModel(), DefaultLifecycleObserver {

    val state = n_2<BaseUiState>(BaseUiState.Initial)
}
