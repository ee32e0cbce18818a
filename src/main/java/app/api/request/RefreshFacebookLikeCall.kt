/*
 * Wraps a Facebook access token in a RefreshFacebookLikeRequest, sends it to the
 * refreshFacebookLike endpoint, and passes the untyped result of execute to the optional callback.
 */
package app.api.request

import app.api.ApiServiceFactory
import com.ellevan.destiny.databean.RefreshFacebookLikeRequest
import com.ellevan.destiny.databean.execute
import kotlinx.coroutines.CoroutineScope

/**
 * facebook点赞刷新
 */
class RefreshFacebookLikeCall(
    private val accessToken: String,
    private val success: ((Any?) -> Unit)? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.run()

    suspend fun CoroutineScope.run() {
        val request = RefreshFacebookLikeRequest(accessToken)
        val api = ApiServiceFactory.createService().refreshFacebookLike(request)
        // The result stays Any?, so callers cast it themselves.
        val response = api.execute()
        success?.invoke(response)
    }
}
