/*
 * Applies one fixed set of options to a WebView's settings. JavaScript, DOM storage and a database
 * under cache/webcache are turned on, while zoom and file access are turned off.
 */
package com.ellevan.destiny.ui.web

import android.content.Context
import android.os.Build
import android.webkit.WebSettings

import kotlin.jvm.JvmStatic

object JsBridgeUtils {
    @JvmStatic
    fun setUpWebSetting(context: Context, webSettings: WebSettings) {
        webSettings.setSupportZoom(false);
        webSettings.useWideViewPort = true;
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.supportMultipleWindows();
        webSettings.setAllowFileAccess(false);
        webSettings.javaScriptEnabled = true;
        webSettings.javaScriptCanOpenWindowsAutomatically = true;
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN;
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT;

        webSettings.domStorageEnabled = true;
        webSettings.databaseEnabled = true;
        // The database path and the app cache path share this single directory inside the app's
        // cache.
        val cacheDirPath: String = context.cacheDir.absolutePath + "/webcache"
        webSettings.databasePath = cacheDirPath
        webSettings.setAppCachePath(cacheDirPath)
        webSettings.setAppCacheEnabled(true)
        webSettings.allowUniversalAccessFromFileURLs = false
        // Safe browsing is only switched on from API 26 upward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webSettings.setSafeBrowsingEnabled(true)
        }

        //当Https加载Http时加载图片
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
    }
}
