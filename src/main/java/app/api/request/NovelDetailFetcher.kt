/*
 * Fetches one novel's detail by book ID and hands it to an optional callback; the instance is a
 * suspend block run in the caller's scope.
 */
package app.api.request

import app.api.ApiServiceFactory
import com.ellevan.destiny.databean.NovelDetail
import com.ellevan.destiny.databean.execute
import kotlinx.coroutines.CoroutineScope

/** 小说详情 */
class NovelDetailFetcher(
    private val bookId: Int,
    private val success: ((NovelDetail) -> Unit)?

) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.run()


    suspend fun CoroutineScope.run() {
        val response = ApiServiceFactory.createService().getNovelDetail(bookId).execute()
        // Skipped if execute throws.
        success?.invoke(response)
    }
}
