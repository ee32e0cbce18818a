/*
 * Adds an MVI view model to a data-bound dialog: createView gets the model from ViewModelProvider,
 * registers it on the dialog's lifecycle and launches collectUiState before inflating the binding,
 * and onDestroy unregisters it.
 */
package com.ellevan.baselibrary.base.mvi

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider

import com.ellevan.baselibrary.base.binding.BaseBindingDialog

import app.ui.launchWhenCreated

abstract class BaseMviDialog<VM: BaseMviViewModel, DB: ViewDataBinding> : BaseBindingDialog<DB>() {

    lateinit var mViewModel: VM

    abstract fun getViewModelClass(): Class<VM>

    abstract suspend fun collectUiState()

    final override fun createView(inflater: LayoutInflater, group: ViewGroup?): View {
        mViewModel = ViewModelProvider(this)[getViewModelClass()]
        lifecycle.addObserver(mViewModel)

        launchWhenCreated { collectUiState() }
        launchWhenCreated { }

        return super.createView(inflater, group)
    }

    /**
     * Final, so a subclass cannot skip removing the observer; throws if createView never ran.
     */
    final override fun onDestroy() {
        lifecycle.removeObserver(mViewModel)
        super.onDestroy()
    }
}
