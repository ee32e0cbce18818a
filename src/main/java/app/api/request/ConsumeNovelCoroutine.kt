/*
 * Sends a reset request for the given novel ID through a new API service, then passes the returned
 * ConsumeResult to the optional callback.
 */
package app.api.request

import app.api.ApiServiceFactory
import kotlinx.coroutines.CoroutineScope
import com.ellevan.destiny.databean.ConsumeResult
import com.ellevan.destiny.databean.execute

suspend fun CoroutineScope.consumeNovelCoroutine(
    novelId: Int,
    success: ((result: ConsumeResult) -> Unit)?,
) {
    val result = ApiServiceFactory.createService()
        .resetNovelBook(novelId)
        .execute()
    success?.invoke(result)
}
