/*
 * Gives MVI view models one observable UI state that starts at Initial, and lets them observe
 * lifecycles.
 */
package com.ellevan.baselibrary.base.mvi

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel

import state.BaseUiState

import kotlinx.coroutines.flow.MutableStateFlow

open class BaseMviViewModel : ViewModel(), DefaultLifecycleObserver {

    val state = MutableStateFlow<BaseUiState>(BaseUiState.Initial)
}
