/*
 * Fetches a book's chapter list, stores its chapter info as JSON in the shared key-value store,
 * then reports the response. The order is fixed: the before hook runs first, then the network
 * call, then the cache write, and the success callback runs last.
 */
package app.api.request

import kotlinx.coroutines.CoroutineScope
import app.api.ApiServiceFactory
import app.common.KeyValueStore
import com.google.gson.GsonBuilder
import com.ellevan.destiny.databean.ChapterResponse
import com.ellevan.destiny.databean.execute

class FetchChaptersAndCache(
    private val before: (() -> Unit)?,
    private val bookId: Int,
    private val success: ((ChapterResponse?) -> Unit)?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.run()

    suspend fun CoroutineScope.run() {
        before?.invoke()
        val service = ApiServiceFactory.createService()
        val call = service.getChapterList(bookId)
        val response = call.execute()
        // The cache is written only when both the response and its chapter_info are non-null, but
        // the callback still runs when they are null.
        if (response != null && response.chapter_info != null) {
            val cache = KeyValueStore.accessor.store
            // For bookId 42 the key is "BOOK_CHAPTERS_42"; only fields annotated with @Expose are
            // serialized.
            cache.put("BOOK_CHAPTERS_" + bookId, GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(response.chapter_info))
        }
        success?.invoke(response)
    }
}
