/*
 * Fetches the liked-novel list and passes whatever execute returns to the optional callback, with
 * no caching or other side effect; invoke only runs run on the given scope.
 */
package app.api.request

import kotlinx.coroutines.CoroutineScope
import app.api.ApiServiceFactory
import com.ellevan.destiny.databean.MeNovelDetail
import com.ellevan.destiny.databean.execute

class FetchMeNovelsCoroutine(
    private val success: ((result: List<MeNovelDetail>) -> Unit)?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.run()

    suspend fun CoroutineScope.run() {
        val result = ApiServiceFactory.createService()
            .getLikedNovelList()
            .execute()
        success?.invoke(result)
    }
}
