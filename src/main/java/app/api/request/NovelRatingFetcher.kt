/*
 * Requests the rating for one book ID and passes it to an optional callback; calling the instance
 * with a scope performs the request there.
 */
package app.api.request

import app.api.ApiServiceFactory
import com.ellevan.destiny.databean.NovelRating
import com.ellevan.destiny.databean.execute
import kotlinx.coroutines.CoroutineScope

/** 小说评分 */
class NovelRatingFetcher(
    private val bookId: Int,
    private val success: ((NovelRating) -> Unit)?

) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.run()


    suspend fun CoroutineScope.run() {
        val response = ApiServiceFactory.createService().getNovelRating(bookId).execute()
        // A null callback drops the result.
        success?.invoke(response)
    }
}
