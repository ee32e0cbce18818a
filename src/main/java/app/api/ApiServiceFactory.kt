package app.api

import app.settings.AppConfig
import okhttp3.Interceptor

/**
 * Story Api 服务工厂
 * 负责创建和配置 StoryApi 服务实例
 */
object ApiServiceFactory {

    private val headerInterceptor by lazy { HeaderInterceptor() }
    private val signatureInterceptor by lazy { SignatureInterceptor() }

    /**
     * 创建 StoryApi 实例
     * 自动配置拦截器
     */
    @JvmStatic
    fun createService(): StoryApi {
        // 构建拦截器列表
        val interceptors = mutableListOf<Interceptor>().apply {
            add(headerInterceptor)      // 添加 Header 拦截器
            add(signatureInterceptor)   // 添加签名拦截器
        }

        AppConfig.checkRelease()

        // Story 服务使用 5 秒超时
        return RetrofitFactory.create(
            interceptors = interceptors,
            serviceClass = StoryApi::class.java,
            // -Ddestiny.server points the app at the server stand-in (stubs/)
            baseUrl = System.getProperty("destiny.server")?.let { "$it/" } ?: "https://api.reader-service.example/",
            readTimeout = 5L,
            writeTimeout = 5L
        )
    }
}
