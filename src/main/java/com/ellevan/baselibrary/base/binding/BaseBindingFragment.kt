/*
 * Inflates the fragment's layout with data binding, stores the binding and returns its root as the
 * view.
 */
package com.ellevan.baselibrary.base.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.ellevan.baselibrary.base.BaseFragment

abstract class BaseBindingFragment<V : ViewDataBinding> : BaseFragment() {

    lateinit var mBinding: V

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Passing false leaves attaching to the caller, so the container only supplies layout
        // parameters.
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return mBinding.root
    }
}
