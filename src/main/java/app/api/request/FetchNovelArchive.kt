/*
 * Fetches a novel's archive by id using a fresh service, then hands the nullable result to the
 * optional callback.
 */
package app.api.request

import app.api.ApiServiceFactory
import com.ellevan.destiny.databean.NovelArchive
import com.ellevan.destiny.databean.execute

suspend fun fetchNovelArchive(novelId: Int, success: ((NovelArchive?) -> Unit)?) {
    val service = ApiServiceFactory.createService()
    val call = service.getNovelArchive(novelId)
    success?.invoke(call.execute())
}
