/*
 * Declares the event-report endpoints as Retrofit suspend calls and holds one service for them,
 * built on first use with the common header interceptor and ten-second read and write timeouts.
 */
package app.analytics

import analytics.ApiConfig
import app.api.BaseApi
import app.api.HeaderInterceptor
import app.api.RetrofitFactory
import com.ellevan.destiny.databean.HttpBaseModel
import com.ellevan.destiny.databean.analysis.EventRequestBody
import com.ellevan.destiny.databean.analysis.SlowRequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/** 埋点上报接口 */
interface AnalyticsService : BaseApi {
    @POST("api/v1/event/report")
    suspend fun uploadEvents(@Body body: EventRequestBody): HttpBaseModel<Any>

    @POST("api/v1/event/slow_request")
    suspend fun uploadSlowRequest(@Body body: SlowRequestBody): HttpBaseModel<Any>
}

object AnalyticsServiceHolder {
    val analyticsService: AnalyticsService by lazy {
        // Retrofit requires a base URL ending in a slash, hence the one appended.
        RetrofitFactory.create(listOf(HeaderInterceptor()), AnalyticsService::class.java,
            ApiConfig.BASE_URL + "/", 10L, 10L)
    }
}
