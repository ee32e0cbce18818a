/*
 * Runs as a suspend function on a coroutine scope: it fetches adverts of the given type and passes
 * the result's advent_list, or null when execute returns no result, to the optional callback.
 */
package app.api.request

import kotlinx.coroutines.CoroutineScope
import app.api.ApiServiceFactory
import com.ellevan.destiny.databean.Advert
import com.ellevan.destiny.databean.execute

class AdvertListTask(
    private val adventType: Int,
    private val success: ((adverts: List<Advert>?) -> Unit)?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.run()

    suspend fun CoroutineScope.run() {
        val result = ApiServiceFactory.createService()
            .getAdventInfo(adventType)
            .execute()
        success?.invoke(result?.advent_list)
    }
}
