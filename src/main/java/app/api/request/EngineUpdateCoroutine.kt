package app.api.request

import app.api.ApiServiceFactory
import app.coroutine.RequestScope
import app.settings.MmkvSettings
import com.ellevan.destiny.databean.EngineUpdate
import com.ellevan.destiny.databean.execute

suspend fun RequestScope.engineUpdateCoroutine(
    version: String,
    success: ((engine: EngineUpdate?) -> Unit)?,
) {
    val result = ApiServiceFactory.createService()
        .getEngineUpdate(version)
        .execute()
    // Remember the engine version reported by the server
    result?.let {
        MmkvSettings.cocosEngineVersion = it.version
    }
    success?.invoke(result)
}
