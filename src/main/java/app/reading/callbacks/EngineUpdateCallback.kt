/*
 * Turns engine update info into a resource for the reading view model. A null update posts null at
 * once. Otherwise a cached resource is looked up first, and only when that lookup fails is a
 * download started, whose progress, unzipped resource or error is posted to live data.
 */
package app.reading.callbacks

import app.engine.EngineResourceManager
import com.ellevan.destiny.databean.EngineUpdate
import com.ellevan.destiny.ui.reading.visual.viewmodel.VisualReadingViewModel

/** Callback invoked when engine update info is received. */
class EngineUpdateCallback(
    private val viewModel: VisualReadingViewModel
) : Function1<EngineUpdate?, Unit> {

    override fun invoke(update: EngineUpdate?) {
        if (update == null) {
            viewModel.resourceLive.postValue(null)
            return
        }
        EngineResourceManager.findCachedResource(
            update = update,
            onSuccess = { viewModel.resourceLive.postValue(it) },
            onFailed = {
                EngineResourceManager.startDownload(
                    update = update,
                    onUnzipped = {
                        viewModel.downloadProgressLive.postValue(100)
                        viewModel.resourceLive.postValue(it)
                    },
                    onError = { viewModel.resourceLive.postValue(null) },
                    onProgress = { viewModel.downloadProgressLive.postValue(it) }
                )
            }
        )
    }
}
