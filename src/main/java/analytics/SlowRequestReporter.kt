package analytics

import app.analytics.AnalyticsServiceHolder
import app.common2.AppUtils
import com.ellevan.destiny.databean.analysis.SlowRequestBody

suspend fun reportSlowRequest(url: String, startTime: Long, endTime: Long) {
    val body = SlowRequestBody().also {
        it.url = url
        it.request_time = startTime
        it.response_time = endTime
        it.device_id = AppUtils.getDeviceId()
    }

    AnalyticsServiceHolder.analyticsService.uploadSlowRequest(body)
}
