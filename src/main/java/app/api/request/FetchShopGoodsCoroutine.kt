/*
 * Loads the goods for one shop type and hands only the shop_goods field of the response to the
 * optional callback.
 */
package app.api.request

import kotlinx.coroutines.CoroutineScope
import app.api.ApiServiceFactory
import com.ellevan.destiny.databean.ShopGoods
import com.ellevan.destiny.databean.execute

class FetchShopGoodsCoroutine(
    private val shopType: Int,
    private val success: ((shopGoods: ShopGoods?) -> Unit)?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.run()

    suspend fun CoroutineScope.run() {
        val result = ApiServiceFactory.createService()
            .getShopGoods(shopType)
            .execute()
        // A null response still reaches the callback, as null, instead of being skipped, so
        // callers must handle the empty case.
        success?.invoke(result?.shop_goods)
    }
}
