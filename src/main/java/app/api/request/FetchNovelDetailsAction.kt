/*
 * Suspend action that requests the read-novel list and hands the result to the optional success
 * callback.
 */
package app.api.request

import kotlinx.coroutines.CoroutineScope
import app.api.ApiServiceFactory
import com.ellevan.destiny.databean.MeNovelDetail
import com.ellevan.destiny.databean.execute

/**
 * 查询阅读历史详情信息
 */
class FetchNovelDetailsAction(
    private val success: ((List<MeNovelDetail>) -> Unit)?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.run()

    suspend fun CoroutineScope.run() {
        val api = ApiServiceFactory.createService()
        val call = api.getReadNovelList().execute<List<MeNovelDetail>>()
        // When success is null, the fetched list is simply discarded.
        success?.invoke(call)

    }
}
