/*
 * Shows the about screen: it titles the action bar, makes two rows open web pages through
 * ActivityNavigator and fills in a version row, with the base activity calling each override.
 */
package com.ellevan.destiny.ui.me.setting

import com.ellevan.baselibrary.base.binding.BaseBindingActivity
import com.ellevan.baselibrary.widget.actionBar.ActionBarView
import com.ellevan.destiny.R
import app.common.FontLoader
import app.databinding.AboutBinding
import app.common2.ActivityNavigator

/**
 * description: 关于
 */
class AboutActivity : BaseBindingActivity<AboutBinding>() {
    override fun changeActionBar(view: ActionBarView?) {
        // The view may be null, and then nothing is set.
        view?.run {
            setMode(1)
            setTitle(R.string.all_setting_about_us)
        }
    }

    override fun initListener() {
        FontLoader.setThrottledClickListener(mBinding.sivPrivacyPolicy) {
            // Only a path and query string are passed here, not a full address.
            ActivityNavigator.openWebUrl(this@AboutActivity, "privacy?link_from=app")
        }
        FontLoader.setThrottledClickListener(mBinding.sivUserAgreement) {
            ActivityNavigator.openWebUrl(this@AboutActivity, "terms-of-service?link_from=app")
        }
    }

    override fun getLayoutId() = R.layout.activity_about

    override fun initData() {
        // The version text is a fixed literal, not read from the installed package.
        mBinding.sivVersion.setContent("1.1.1")
    }

    override fun initView() {

    }
}
