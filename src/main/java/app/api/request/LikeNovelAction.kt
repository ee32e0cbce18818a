package app.api.request

import app.api.ApiServiceFactory
import com.ellevan.destiny.databean.NovelLikeResponse
import com.ellevan.destiny.databean.execute

/**
 * 喜欢作品 api
 *
 * @param novelId 小说id
 * @param ifLike 喜欢标识
 * @param success 成功回调
 */
suspend fun likeNovelAction(
    novelId: Int,
    ifLike: Boolean,
    success: ((NovelLikeResponse) -> Unit)?
) {
    val api = ApiServiceFactory.createService()
    val call = api.setNovelLike(novelId, ifLike).execute<NovelLikeResponse>()
    success?.invoke(call)
}
