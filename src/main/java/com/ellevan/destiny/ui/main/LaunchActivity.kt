/*
 * Serves as the launch screen: it shows a start image picked by screen size, makes the status bar
 * transparent, and hands login checking to UserViewModel, whose state LiveData is watched by a
 * LiveDataObserver. During initData, a WeakHandler delays the login check by 500 ms. When
 * AppUtils.ready is set, initData also refreshes the Facebook access token and starts one of two
 * startup coroutines, chosen by the saved install referrer. Clearing the flag afterwards keeps
 * that startup work from repeating on later launches of this screen.
 */
package com.ellevan.destiny.ui.main

import android.content.Intent
import android.os.StrictMode
import app.api.RequestLauncher
import com.facebook.AccessToken
import com.gyf.immersionbar.ImmersionBar
import com.ellevan.baselibrary.base.mvvm.BaseVMBindingActivity
import com.ellevan.destiny.R
import com.ellevan.destiny.ui.login.UserViewModel
import app.common.WeakHandler
import app.common2.AppStartCoroutine
import app.common2.AppUtils2
import app.common2.LoginCheckCoroutine
import app.core.AppUtils
import app.observer.LiveDataObserver
import app.databinding.SingleImageLayoutBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import me.jessyan.autosize.utils.ScreenUtils
import app.settings.MmkvSettings

class LaunchActivity : BaseVMBindingActivity<UserViewModel, SingleImageLayoutBinding>(),
    WeakHandler.MessageListener {
    override fun getLayoutId() = R.layout.activity_launch

    override fun getViewModelClass() = UserViewModel::class.java

    override fun changeStatusBar() {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.transparentStatusBar()
        immersionBar.init()
    }

    override fun observeData() {
        super.observeData()
        mViewModel.stateLiveData.observe(this, LiveDataObserver(this, 6))
    }

    override fun initData() {
        // The check runs 500 ms later through the handler, so the start image stays on screen at
        // least that long; delayHandler is initialised when the activity is constructed, before
        // initData is called.
        delayHandler.postDelayed({ mViewModel.checkLogin() }, 500)
        if (AppUtils.ready) {
            val builder = StrictMode.VmPolicy.Builder()
            StrictMode.setVmPolicy(builder.build())
            builder.detectFileUriExposure()
            AccessToken.refreshCurrentAccessTokenAsync(AppUtils2)
            //注册相关
            val referrer = MmkvSettings.installReferrer
            // Null and empty referrers both take the login-check path on MainScope; any stored
            // referrer goes through RequestLauncher with AppStartCoroutine instead.
            if (referrer.isNullOrEmpty()) {
                MainScope().launch(block = LoginCheckCoroutine())
            } else {
                RequestLauncher.launchRequest(AppStartCoroutine())
            }
            // This is the only place the flag is cleared, so the block runs once until other code
            // sets it again.
            AppUtils.ready = false
        }
    }

    override fun initView() {
        // When the second size value is above 1920, for example 2340, the xxl image is used; a
        // value of exactly 1920 still gets the standard image.
        if (ScreenUtils.getScreenSize(this)[1] > 1920) {
            mBinding.image.setImageResource(R.drawable.start_image_xxl)
        } else {
            mBinding.image.setImageResource(R.drawable.start_image)
        }
    }

    override fun initListener() {

    }

    override fun onMessage() {

    }

    companion object {
        const val initialFlag = 0
    }

    private val delayHandler = WeakHandler(this)
}
