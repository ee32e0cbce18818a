/*
 * Gives the binding dialog a view model: createView fetches it through ViewModelProvider,
 * registers it as a lifecycle observer and starts observing before handing inflation to the
 * superclass; onDestroy unregisters it.
 */
package com.ellevan.baselibrary.base.mvvm

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.ellevan.baselibrary.base.binding.BaseBindingDialog

abstract class BaseVMBindingDialog<VM: BaseViewModel, DB: ViewDataBinding> : BaseBindingDialog<DB>() {

    companion object {
        const val DEFAULT_TYPE = 0
    }

    lateinit var mViewModel: VM

    private val observer = Observer<Boolean> { }

    abstract fun getViewModelClass(): Class<VM>

    final override fun createView(inflater: LayoutInflater, group: ViewGroup?): View {
        mViewModel = ViewModelProvider(this)[getViewModelClass()]
        lifecycle.addObserver(mViewModel)
        observeData()
        return super.createView(inflater, group)
    }

    final override fun onDestroy() {
        lifecycle.removeObserver(mViewModel)
        super.onDestroy()
    }

    open fun observeData() {
        // The owner is the dialog itself, so observation follows the dialog's lifecycle rather
        // than its view's.
        mViewModel.booleanLiveData.observe(this, observer)
    }
}
