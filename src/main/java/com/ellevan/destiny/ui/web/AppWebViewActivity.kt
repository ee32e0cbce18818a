/*
 * Loads the page named by the url extra under a loading state. The content is shown once the page
 * finishes loading or once its script reports that it is ready.
 */
package com.ellevan.destiny.ui.web

import android.webkit.WebView
import android.webkit.WebViewClient
import app.databinding.WebPageBinding
import app.env.UserAccountManager
import com.blankj.utilcode.util.KeyboardUtils
import com.ellevan.baselibrary.base.binding.BaseBindingActivity
import com.ellevan.destiny.R

/**
 * 网页: 打开 intent 中 "url" 指向的页面
 */
class AppWebViewActivity : BaseBindingActivity<WebPageBinding>(), InterfaceJSCallBack {
    override fun getLayoutId() = R.layout.activity_app_web_view

    override fun initView() {
        mBinding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                mBinding.pslState.showContent()
            }
        }
    }

    override fun initData() {
        // With no url extra, the activity finishes and nothing is loaded.
        val url = intent.getStringExtra("url") ?: return finish()
        // Exposed to page script under the name "android", with the user id and token passed to
        // the bridge object.
        mBinding.webView.addJavascriptInterface(
            InterfaceJSUtil(this, this, url, UserAccountManager.getUid(), UserAccountManager.getToken()), "android")
        mBinding.pslState.showLoading()
        mBinding.webView.loadUrl(url)
    }

    override fun initListener() {}

    /** The page's script says it is ready, or asks for the keyboard. */
    override fun callBack(type: Int, value: String?) {
        // Bridge calls arrive off the main thread, so the view work is posted to it. A value of
        // "1" shows the keyboard, and anything else, null included, hides it.
        runOnUiThread {
            when (type) {
                InterfaceJSUtil.JS_GAME_READY -> mBinding.pslState.showContent()
                InterfaceJSUtil.JS_INPUT_SET -> if (value == "1") KeyboardUtils.showSoftInput(mBinding.webView) else KeyboardUtils.hideSoftInput(this)
            }
        }
    }
}
