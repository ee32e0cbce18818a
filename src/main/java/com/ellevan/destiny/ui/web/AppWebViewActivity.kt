package com.ellevan.destiny.ui.web

import android.webkit.WebView
import android.webkit.WebViewClient
import app.databinding.WebPageBinding
import com.ellevan.baselibrary.base.binding.BaseBindingActivity
import com.ellevan.destiny.R

/**
 * 网页: 打开 intent 中 "url" 指向的页面
 */
class AppWebViewActivity : BaseBindingActivity<WebPageBinding>() {
    override fun getLayoutId() = R.layout.activity_app_web_view

    override fun initView() {
        mBinding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                mBinding.pslState.showContent()
            }
        }
    }

    override fun initData() {
        val url = intent.getStringExtra("url") ?: return finish()
        mBinding.pslState.showLoading()
        mBinding.webView.loadUrl(url)
    }

    override fun initListener() {}
}
