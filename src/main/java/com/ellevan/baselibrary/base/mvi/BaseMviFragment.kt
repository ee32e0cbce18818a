/*
 * Adds an MVI view model to a data-bound fragment: the first createView gets the model from
 * ViewModelProvider, registers it on the fragment's lifecycle and launches collectUiState, later
 * calls only inflate again, and onDestroy unregisters the model.
 */
package com.ellevan.baselibrary.base.mvi

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider

import com.ellevan.baselibrary.base.binding.BaseBindingFragment

import app.ui.launchWhenCreated

abstract class BaseMviFragment<VM: BaseMviViewModel, DB: ViewDataBinding> : BaseBindingFragment<DB>() {

    lateinit var mViewModel: VM

    abstract fun getViewModelClass(): Class<VM>

    abstract suspend fun collectUiState()

    final override fun createView(inflater: LayoutInflater, group: ViewGroup?): View {
        // a view made again (back from the back stack) keeps the model and the collectors the fragment started
        if (::mViewModel.isInitialized) return super.createView(inflater, group)
        mViewModel = ViewModelProvider(this)[getViewModelClass()]
        // Observes the fragment's own lifecycle, not its view's, so the model stays registered
        // while the view is made again.
        lifecycle.addObserver(mViewModel)

        launchWhenCreated { collectUiState() }
        launchWhenCreated { }

        return super.createView(inflater, group)
    }

    final override fun onDestroy() {
        lifecycle.removeObserver(mViewModel)
        super.onDestroy()
    }
}
