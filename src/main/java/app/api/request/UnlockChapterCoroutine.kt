package app.api.request

import app.api.ApiServiceFactory
import app.coroutine.RequestScope
import com.ellevan.destiny.databean.ConsumeResult
import com.ellevan.destiny.databean.UnlockChapterRequest
import com.ellevan.destiny.databean.execute

suspend fun RequestScope.unlockChapterCoroutine(
    novelId: Int,
    chapterIndex: Int,
    success: ((result: ConsumeResult) -> Unit)?,
) {
    val result = ApiServiceFactory.createService()
        .unlockChapter(
            UnlockChapterRequest(
                novel_id = novelId,
                chapter_index = chapterIndex
            )
        )
        .execute()
    success?.invoke(result)
}
