/*
 * Adds a view model to the binding activity: after the binding becomes the content, the view model
 * is fetched through ViewModelProvider, registered as a lifecycle observer and its booleanLiveData
 * observed; onDestroy unregisters it.
 */
package com.ellevan.baselibrary.base.mvvm

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.ellevan.baselibrary.base.binding.BaseBindingActivity

abstract class BaseVMBindingActivity<VM: BaseViewModel, DB: ViewDataBinding> : BaseBindingActivity<DB>() {

    companion object {
        const val DEFAULT_TYPE = 0
    }

    lateinit var mViewModel: VM

    private val observer = Observer<Boolean> { }

    abstract fun getViewModelClass(): Class<VM>

    final override fun onDestroy() {
        lifecycle.removeObserver(mViewModel)
        super.onDestroy()
    }

    final override fun setCustomContentView() {
        // Runs first so mBinding is already set before any observeData override uses it.
        super.setCustomContentView()
        mViewModel = ViewModelProvider(this)[getViewModelClass()]

        lifecycle.addObserver(mViewModel)
        observeData()
    }

    open fun observeData() {
        mViewModel.booleanLiveData.observe(this, observer)
    }
}
