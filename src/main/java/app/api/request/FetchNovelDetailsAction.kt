package app.api.request

import app.api.ApiServiceFactory
import com.ellevan.destiny.databean.MeNovelDetail
import com.ellevan.destiny.databean.execute

/**
 * 查询阅读历史详情信息
 */
suspend fun fetchNovelDetailsAction(
    success: ((List<MeNovelDetail>) -> Unit)?
) {
    val api = ApiServiceFactory.createService()
    val call = api.getReadNovelList().execute<List<MeNovelDetail>>()
    success?.invoke(call)

}
