/*
 * Adds an MVI view model to a data-bound activity: after super.setCustomContentView, it gets the
 * model from ViewModelProvider, registers it as a lifecycle observer and launches the subclass's
 * collectUiState, and onDestroy unregisters the model.
 */
package com.ellevan.baselibrary.base.mvi

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider

import com.ellevan.baselibrary.base.binding.BaseBindingActivity

import app.ui.launchWhenStarted

abstract class BaseMviActivity<VM: BaseMviViewModel, DB: ViewDataBinding> : BaseBindingActivity<DB>() {

    private val tag = "BaseMviActivity"

    lateinit var mViewModel: VM

    abstract fun getViewModelClass(): Class<VM>

    abstract suspend fun collectUiState()

    final override fun onDestroy() {
        // Throws if setCustomContentView never set mViewModel.
        lifecycle.removeObserver(mViewModel)
        super.onDestroy()
    }

    final override fun setCustomContentView() {
        super.setCustomContentView()
        mViewModel = ViewModelProvider(this)[getViewModelClass()]

        lifecycle.addObserver(mViewModel)
        launchWhenStarted { collectUiState() }
        launchWhenStarted { }
    }
}
