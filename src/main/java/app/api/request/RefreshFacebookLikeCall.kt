package app.api.request

import app.api.ApiServiceFactory
import com.ellevan.destiny.databean.RefreshFacebookLikeRequest
import com.ellevan.destiny.databean.execute
import kotlinx.coroutines.CoroutineScope

/**
 * facebook点赞刷新
 */
suspend fun CoroutineScope.refreshFacebookLikeCall(
    accessToken: String,
    success: ((Any?) -> Unit)? = null
) {
    val request = RefreshFacebookLikeRequest(accessToken)
    val api = ApiServiceFactory.createService().refreshFacebookLike(request)
    val response = api.execute()
    success?.invoke(response)
}
