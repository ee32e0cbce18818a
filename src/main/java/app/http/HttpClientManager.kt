/*
 * The lazy instance is built once, so every caller shares one default OkHttpClient.
 */
package app.http

import okhttp3.OkHttpClient

/** 下载章节文件等非 API 请求共用的 OkHttp 客户端 */
class HttpClientManager private constructor() {
    val okHttpClient: OkHttpClient = OkHttpClient()

    companion object {
        val instance: HttpClientManager by lazy { HttpClientManager() }
    }
}
