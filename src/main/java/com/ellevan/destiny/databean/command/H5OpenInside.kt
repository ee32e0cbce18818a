/*
 * Opens url in the in-app web view. Relative values are prefixed with the web host, and api-host
 * URLs are tagged with link_from=app.
 */
package com.ellevan.destiny.databean.command

import android.content.Context
import app.common2.ActivityNavigator
import app.settings.AppConfig
import app.settings.ReleaseCheck

class H5OpenInside : Command() {

    var url: String? = null


    /**
     * 添加一个标识参数
     */
    private fun appendH5InsideSuffix(url: String): String {
        AppConfig.checkRelease()
        //仅对api地址追加标识参数
        return if (url.startsWith("https://api.storyhub.example/") && !url.contains("link_from=app")) {
            StringBuilder(url).append(
                if (url.contains("?"))
                    "&%s".format("link_from=app")
                else
                    "?%s".format("link_from=app")
            ).toString()
        } else {
            url
        }
    }

    /**
     * 打开内置webView
     */
    private fun turnToH5Inside(context: Context, url: String) {
        ActivityNavigator.openWebUrl(context, appendH5InsideSuffix(url))
    }

    override fun execute(context: Context): Boolean {
        url?.let {
            // An empty url returns false. A relative value such as feedback is joined to the web
            // host and gets no marker, since it is not the api host.
            if (it.isNullOrEmpty()) return false
            if (it.startsWith("http")) {
                turnToH5Inside(context, it)
            } else {
                ReleaseCheck.checkRelease()
                turnToH5Inside(context, "https://www.storyhub-web.example/$url")
            }
            return true
        }
        return false
    }
}
