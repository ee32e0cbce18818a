package app.api.request

import app.api.ApiServiceFactory
import com.ellevan.destiny.databean.NovelCommentsData
import com.ellevan.destiny.databean.execute

suspend fun fetchNovelCommentsAction(bookId: Int, offset: Int, limit: Int, onSuccess: ((NovelCommentsData?) -> Unit)?) {
    val service = ApiServiceFactory.createService()
    val call = service.getNovelComments(bookId, offset, limit)
    onSuccess?.invoke(call.execute())
}
