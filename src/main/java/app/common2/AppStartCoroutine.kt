package app.common2

import analytics.AnalyticsTracker
import app.settings.MmkvSettings
import kotlinx.coroutines.CoroutineScope

/** A later start of an installation whose referrer is known reports the start with it. */
class AppStartCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AnalyticsTracker.recordEventMap("app_start", mapOf("install_referrer" to (MmkvSettings.installReferrer ?: "")))
    }
}
