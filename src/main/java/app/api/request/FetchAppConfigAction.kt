/*
 * Suspend action that loads the remote app config and saves its slow thresholds for API calls,
 * images and downloads in MmkvSettings.
 */
package app.api.request

import kotlinx.coroutines.CoroutineScope
import app.api.ApiServiceFactory
import app.settings.MmkvSettings
import com.ellevan.destiny.databean.AppConfigBean
import com.ellevan.destiny.databean.execute

/**
 * 获取后台接口动态配置
 */
class FetchAppConfigAction : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.run()

    suspend fun CoroutineScope.run() {
        val api = ApiServiceFactory.createService()
        val call = api.getAppConfig().execute<AppConfigBean>()
        // When the result is null, nothing is written and the thresholds stored earlier stay in
        // place.
        call?.let {
            // 慢接口配置
            MmkvSettings.slowApiTime = it.slow_api_time
            // 慢图片配置
            MmkvSettings.slowImageTime = it.slow_image_time
            // 慢下载配置
            MmkvSettings.slowDownloadTime = it.slow_download_time
        }
    }
}
