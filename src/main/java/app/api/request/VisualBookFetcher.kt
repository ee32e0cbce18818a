/*
 * Loads the visual book list with no parameters and hands it to an optional callback; the instance
 * is the suspend block a caller runs in its scope.
 */
package app.api.request

import app.api.ApiServiceFactory
import com.ellevan.destiny.databean.VisualBookResponse
import com.ellevan.destiny.databean.execute
import kotlinx.coroutines.CoroutineScope

/** 可视化书籍 */
class VisualBookFetcher(
    private val success: ((VisualBookResponse) -> Unit)?

) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.run()


    suspend fun CoroutineScope.run() {
        val response = ApiServiceFactory.createService().getVisualBookList().execute()
        success?.invoke(response)
    }
}
