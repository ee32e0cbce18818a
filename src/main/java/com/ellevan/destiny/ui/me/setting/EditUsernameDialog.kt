/*
 * Lets the user edit their username in a dialog whose field is prefilled from the stored account
 * and passes through input filters and two text watchers. The clear and confirm buttons hand off
 * to action objects that get this dialog. Results come through the view model's LiveData, observed
 * with viewLifecycleOwner.
 */
package com.ellevan.destiny.ui.me.setting

import android.view.View
import com.ellevan.baselibrary.base.mvvm.BaseVMBindingDialog
import com.ellevan.destiny.R
import com.ellevan.destiny.ui.login.UserViewModel
import app.common.FontLoader
import app.databinding.SearchBarBinding
import app.env.UserAccountManager
import app.settings.handlers.ClearUsernameAction
import app.settings.handlers.SubmitUsernameAction
import input.InputFilters
import input.UsernameValidator
import input.UsernameWatcher
import app.observer.LiveDataObserver

// 编辑用户名弹窗
class EditUsernameDialog: BaseVMBindingDialog<UserViewModel, SearchBarBinding>() {
    override fun getViewModelClass(): Class<UserViewModel> = UserViewModel::class.java

    override fun initView(view: View) {
        val account = UserAccountManager.getUserAccount()
        // Without an account there is no name to prefill, so the dialog closes and no listeners
        // are attached.
        if (account == null) {
            dismiss()
            return
        }
        mBinding.run {
            etUsername.run {
                val textWatcher = UsernameWatcher(etUsername, null)
                addTextChangedListener(textWatcher)
                addTextChangedListener(
                    UsernameValidator().apply { editText = etUsername }
                )
                // Filters and watchers are set before setText, so the prefilled name also passes
                // through them.
                filters = arrayOf(InputFilters.charFilter,InputFilters.lengthFilter)
                // A null inner account or null user_name leaves the field empty.
                val defaultName = account.account?.user_name ?: ""
                mBinding.etUsername.setText(defaultName)
            }
            FontLoader.setThrottledClickListener(ivDeleteInput, ClearUsernameAction(this@EditUsernameDialog))
            FontLoader.setThrottledClickListener(tvConfirm, SubmitUsernameAction(this@EditUsernameDialog))
        }
    }

    override fun observeData() {
        super.observeData()
        mViewModel.resultLiveData.observe(viewLifecycleOwner, LiveDataObserver(this, 10))
    }

    companion object {
        const val DEFAULT_VALUE = 0

    }

    override fun getLayoutId() = R.layout.dialog_edit_username

    override fun getClickViews() = arrayOf<View>(mBinding.flRoot)

    override fun getClickableViews() = arrayOf<View>(mBinding.clContent)
}
