/*
 * Static entry points the game script calls. Some start work and post a task back to the GL
 * thread, and others evaluate script text through Cocos2dxJavascriptJavaBridge. Work for the GL
 * thread or the UI thread goes through the reading activity in activityRef and is dropped when
 * that activity is gone.
 */
package com.ellevan.destiny.cocos

import app.api.CallbackAdapter
import app.api.HeaderInterceptor
import app.api.SignatureInterceptor
import app.settings.MmkvSettings
import com.ellevan.destiny.ui.reading.visual.VisualBookReadingActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge
import org.json.JSONObject
import reading.NextChapterLoader

/**
 * 游戏脚本调用的原生接口 (jsb.reflection.callStaticMethod("com/ellevan/destiny/cocos/CocosInterface", ...)),
 * 结果在 GL 线程交回游戏 (CocosInterfaceTask / CocosStringTask)
 */
object CocosInterface {
    private val client by lazy { OkHttpClient.Builder().addInterceptor(HeaderInterceptor()).addInterceptor(SignatureInterceptor()).build() }

    private fun runOnGLThread(task: Runnable) {
        VisualBookReadingActivity.activityRef?.get()?.runOnGLThread(task)
    }

    /** 游戏的网络请求, 带 App 的请求头和签名 */
    @JvmStatic
    fun httpRequest(url: String, params: String) {
        // params is posted unchanged under an application/json content type.
        val request = Request.Builder().url(url).post(params.toRequestBody("application/json".toMediaType())).build()
        // The first lambda answers with an onHttpError script call that names the url. The second
        // hands the body text to the game, or an empty string when the body is null.
        client.newCall(request).enqueue(CallbackAdapter(
            { runOnGLThread(CocosStringTask("window.nativeCallback.onHttpError(" + JSONObject.quote(url) + ")", 0)) },
            { body -> runOnGLThread(CocosInterfaceTask(url, body?.string() ?: "", 0)) }))
    }

    @JvmStatic
    fun deliverHttpResult(url: String, result: String) {
        // JSONObject.quote turns url and result into quoted, escaped string literals, so quotes or
        // newlines in them stay inside the string arguments.
        Cocos2dxJavascriptJavaBridge.evalString("window.nativeCallback.onHttpResponse(" + JSONObject.quote(url) + ", " + JSONObject.quote(result) + ")")
    }

    @JvmStatic
    fun deliverHttpError(js: String) {
        Cocos2dxJavascriptJavaBridge.evalString(js)
    }

    /** 游戏启动数据 (COCOS_GAME_RESOURCE) 交给游戏的回调 */
    @JvmStatic
    fun getGameResource(callback: String) {
        runOnGLThread(CocosInterfaceTask(callback, MmkvSettings.cocosGameResJson ?: "", 1))
    }

    @JvmStatic
    fun evalCallback(callback: String, data: String) {
        // callback is pasted in unquoted as a member of window.nativeCallback, so it must be a
        // plain function name; only data is escaped.
        Cocos2dxJavascriptJavaBridge.evalString("window.nativeCallback." + callback + "(" + JSONObject.quote(data) + ")")
    }

    /** 本章读完: 加载下一章 */
    @JvmStatic
    fun nextChapter(chapterIndex: Int) {
        val activity = VisualBookReadingActivity.activityRef?.get() ?: return
        activity.runOnUiThread(NextChapterLoader(chapterIndex, activity, true))
    }

    /** 游戏处理完返回键: 退出阅读 */
    @JvmStatic
    fun exitGame() {
        val activity = VisualBookReadingActivity.activityRef?.get() ?: return
        activity.runOnUiThread { activity.finish() }
    }
}
