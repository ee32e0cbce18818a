package app.api.request

import app.api.ApiServiceFactory
import app.coroutine.RequestScope
import com.ellevan.destiny.databean.MeNovelDetail
import com.ellevan.destiny.databean.execute

suspend fun RequestScope.fetchMeNovelsCoroutine(
    success: ((result: List<MeNovelDetail>) -> Unit)?,
) {
    val result = ApiServiceFactory.createService()
        .getLikedNovelList()
        .execute()
    success?.invoke(result)
}
