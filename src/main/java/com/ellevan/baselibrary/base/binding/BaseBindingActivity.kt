/*
 * Makes data binding set the activity's content view from getLayoutId and keeps the result.
 */
package com.ellevan.baselibrary.base.binding

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.ellevan.baselibrary.base.BaseActivity

abstract class BaseBindingActivity<V : ViewDataBinding> : BaseActivity() {
    /**
     * Unset until setCustomContentView runs, and reading it earlier throws.
     */
    lateinit var mBinding: V

    override fun setCustomContentView() {
        mBinding = DataBindingUtil.setContentView(this, getLayoutId())
    }
}
