/*
 * Applies the shared web settings as each instance is constructed.
 */
package com.ellevan.destiny.ui.web

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * 通用 WebView: 统一的设置, 延后执行的 JS
 */
class CommonWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {
    init {
        JsBridgeUtils.setUpWebSetting(context, settings)
    }

    companion object {
        /**
         * Evaluates payload in the given view at once and discards the result; call it on the main
         * thread.
         */
        fun runDeferred(value: Int, view: CommonWebView, payload: String) {
            view.evaluateJavascript(payload, null)
        }
    }
}
