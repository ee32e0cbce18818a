/*
 * Suspend action that sets the like flag of one novel and passes the returned NovelLikeResponse to
 * the optional success callback.
 */
package app.api.request

import kotlinx.coroutines.CoroutineScope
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
class LikeNovelAction(
    private val novelId: Int,
    private val ifLike: Boolean,
    private val success: ((NovelLikeResponse) -> Unit)?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.run()

    suspend fun CoroutineScope.run() {
        val api = ApiServiceFactory.createService()
        // novelId and ifLike are sent as given, and no local state is changed here.
        val call = api.setNovelLike(novelId, ifLike).execute<NovelLikeResponse>()
        success?.invoke(call)
    }
}
