package app.api.request

import app.api.ApiServiceFactory
import com.ellevan.destiny.databean.NovelCommentItem
import com.ellevan.destiny.databean.PutNovelCommentParam
import kotlinx.coroutines.CoroutineScope

/**
 * 发布评论
 */
suspend fun CoroutineScope.putNovelCommentCall(
    bookId: Int,
    content: String?,
    onSuccess : ((NovelCommentItem?) -> Unit)?
) {
    val params = PutNovelCommentParam(
        bookId = bookId,
        content = content,
    )
    val api = ApiServiceFactory.createService().putNovelComment(params)
    if(api.isSuccess){
        onSuccess?.invoke(api.data)
    }
}
