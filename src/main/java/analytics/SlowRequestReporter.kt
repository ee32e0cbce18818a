/*
 * Reports a slow request: when invoked as a suspend function, it fills a SlowRequestBody with the
 * URL, both timestamps and the device id, then uploads it through the shared analytics service.
 */
package analytics

import kotlinx.coroutines.CoroutineScope
import app.analytics.AnalyticsServiceHolder
import app.common2.AppUtils
import com.ellevan.destiny.databean.analysis.SlowRequestBody

class SlowRequestReporter(
    private val url: String,
    private val startTime: Long,
    private val endTime: Long,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Calls the run extension with the given scope as its receiver.
     */
    override suspend fun invoke(scope: CoroutineScope) = scope.run()

    suspend fun CoroutineScope.run() {
        val body = SlowRequestBody().also {
            it.url = url
            it.request_time = startTime
            it.response_time = endTime
            it.device_id = AppUtils.deviceId()
        }

        AnalyticsServiceHolder.analyticsService.uploadSlowRequest(body)
    }
}
