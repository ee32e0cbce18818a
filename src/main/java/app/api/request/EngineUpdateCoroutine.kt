/*
 * Requests engine-update data for a version; the instance is itself a suspend function of
 * CoroutineScope, so a coroutine builder can run it directly.
 */
package app.api.request

import kotlinx.coroutines.CoroutineScope
import app.api.ApiServiceFactory
import app.settings.MmkvSettings
import com.ellevan.destiny.databean.EngineUpdate
import com.ellevan.destiny.databean.execute

class EngineUpdateCoroutine(
    private val version: String,
    private val success: ((engine: EngineUpdate?) -> Unit)?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.run()

    suspend fun CoroutineScope.run() {
        val result = ApiServiceFactory.createService()
            .getEngineUpdate(version)
            .execute()
        // Remember the engine version reported by the server
        result?.let {
            // Saved before the callback runs, so the callback already sees the new setting; a null
            // result leaves the stored version as it was.
            MmkvSettings.cocosEngineVersion = it.version
        }
        success?.invoke(result)
    }
}
