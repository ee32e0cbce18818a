package app.api.request

import app.api.ApiServiceFactory
import app.common.KeyValueStore
import com.google.gson.GsonBuilder
import com.ellevan.destiny.databean.ChapterResponse
import com.ellevan.destiny.databean.execute

suspend fun fetchChaptersAndCache(before: (() -> Unit)?, bookId: Int, success: ((ChapterResponse?) -> Unit)?) {
    before?.invoke()
    val service = ApiServiceFactory.createService()
    val call = service.getChapterList(bookId)
    val response = call.execute()
    if (response != null && response.chapter_info != null) {
        val cache = KeyValueStore.instance()
        cache.put("BOOK_CHAPTERS_" + bookId, GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(response.chapter_info))
    }
    success?.invoke(response)
}
