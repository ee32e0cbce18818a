/*
 * Loads a slice of a book's comments, chosen by offset and limit, and passes the nullable result
 * to onSuccess. Invoking an instance on a CoroutineScope only delegates to its run extension.
 */
package app.api.request

import kotlinx.coroutines.CoroutineScope
import app.api.ApiServiceFactory
import com.ellevan.destiny.databean.NovelCommentsData
import com.ellevan.destiny.databean.execute

class FetchNovelCommentsAction(
    private val bookId: Int,
    private val offset: Int,
    private val limit: Int,
    private val onSuccess: ((NovelCommentsData?) -> Unit)?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.run()

    suspend fun CoroutineScope.run() {
        val service = ApiServiceFactory.createService()
        // Offset and limit go to the service unchanged, with no range check here.
        val call = service.getNovelComments(bookId, offset, limit)
        onSuccess?.invoke(call.execute())
    }
}
