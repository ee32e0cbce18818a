/*
 * Calls resetChapter for the novel and optional chapter index, then hands the result, cast to a
 * possibly null ConsumeResult, to the optional callback.
 */
package app.api.request

import app.api.ApiServiceFactory
import com.ellevan.destiny.databean.ConsumeResult
import com.ellevan.destiny.databean.execute
import kotlinx.coroutines.CoroutineScope

/**
 * 消费章节
 * @param novelId 小说ID
 * @param chapterIndex 章节数
 */
suspend fun CoroutineScope.consumeChapterCall(
    novelId: Int,
    chapterIndex: Int?,
    success: ((ConsumeResult?) -> Unit)? = null
) {
    val api = ApiServiceFactory.createService().resetChapter(novelId, chapterIndex)
    val response = api.execute() as ConsumeResult?
    success?.invoke(response)
}
