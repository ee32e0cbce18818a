/*
 * Sends a request to unlock one chapter of a novel and delivers the consume result to the optional
 * callback, without changing any local state.
 */
package app.api.request

import kotlinx.coroutines.CoroutineScope
import app.api.ApiServiceFactory
import com.ellevan.destiny.databean.ConsumeResult
import com.ellevan.destiny.databean.UnlockChapterRequest
import com.ellevan.destiny.databean.execute

class UnlockChapterCoroutine(
    private val novelId: Int,
    private val chapterIndex: Int,
    private val success: ((result: ConsumeResult) -> Unit)?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.run()

    suspend fun CoroutineScope.run() {
        val result = ApiServiceFactory.createService()
            .unlockChapter(
                UnlockChapterRequest(
                    book_id = novelId,
                    chapter_index = chapterIndex
                )
            )
            .execute()
        success?.invoke(result)
    }
}
