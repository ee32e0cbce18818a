/*
 * Posts a comment on a book and passes the returned NovelCommentItem to the callback only when the
 * service reports success; otherwise nothing is invoked.
 */
package app.api.request

import app.api.ApiServiceFactory
import com.ellevan.destiny.databean.NovelCommentItem
import com.ellevan.destiny.databean.PutNovelCommentParam
import kotlinx.coroutines.CoroutineScope

/**
 * 发布评论
 */
class PutNovelCommentCall(
    private val bookId: Int,
    private val content: String?,
    private val onSuccess : ((NovelCommentItem?) -> Unit)?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.run()

    suspend fun CoroutineScope.run() {
        // A null content is sent as an empty comment string rather than left out.
        val params = PutNovelCommentParam(
            book_id = bookId,
            comment = content ?: "",
        )
        val api = ApiServiceFactory.createService().putNovelComment(params)
        if(api.isSuccess){
            onSuccess?.invoke(api.data)
        }
    }
}
