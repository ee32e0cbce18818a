/*
 * Suspend action that calls the startup endpoint once per invocation; its result is never read or
 * passed on.
 */
package app.api.request

import kotlinx.coroutines.CoroutineScope
import app.api.ApiServiceFactory

/**
 * 启动上报
 */
class ServiceCallAction : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.run()

    suspend fun CoroutineScope.run() {
        val api = ApiServiceFactory.createService()
        api.getStartup()
    }
}
