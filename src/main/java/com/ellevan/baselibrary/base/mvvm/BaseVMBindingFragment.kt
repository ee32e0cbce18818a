/*
 * Gives the binding fragment a view model: onViewCreated fetches it through ViewModelProvider,
 * registers it with the fragment's lifecycle and starts observing before the superclass runs;
 * onDestroy unregisters it.
 */
package com.ellevan.baselibrary.base.mvvm

import android.os.Bundle
import android.view.View

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.ellevan.baselibrary.base.binding.BaseBindingFragment

abstract class BaseVMBindingFragment<VM: BaseViewModel, DB: ViewDataBinding> : BaseBindingFragment<DB>() {

    companion object {
        const val DEFAULT_TYPE = 0
    }

    lateinit var mViewModel: VM

    private val observer = Observer<Boolean> { }

    abstract fun getViewModelClass(): Class<VM>

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mViewModel = ViewModelProvider(this)[getViewModelClass()]
        lifecycle.addObserver(mViewModel)
        observeData()
        super.onViewCreated(view, savedInstanceState)
    }

    final override fun onDestroy() {
        lifecycle.removeObserver(mViewModel)
        super.onDestroy()
    }

    open fun observeData() {
        // viewLifecycleOwner drops the observer when the view is destroyed, so observing again
        // after the view is recreated works.
        mViewModel.booleanLiveData.observe(viewLifecycleOwner, observer)
    }
}
