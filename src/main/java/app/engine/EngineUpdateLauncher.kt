/*
 * Looks up an engine update's cached resource, passing a callback that starts downloading that
 * update.
 */
package app.engine

import com.ellevan.destiny.databean.EngineUpdate

object EngineUpdateLauncher : Function1<EngineUpdate?, Unit> {
    override fun invoke(input: EngineUpdate?) {
        // Null input returns without any lookup.
        val engineUpdate = input ?: return

        EngineResourceManager.findCachedResource(engineUpdate) {
            EngineResourceManager.startDownload(engineUpdate)
        }
    }
}
