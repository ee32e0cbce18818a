package app.api.request

import app.api.ApiServiceFactory
import app.coroutine.RequestScope
import com.ellevan.destiny.databean.ShopGoods
import com.ellevan.destiny.databean.execute

suspend fun RequestScope.fetchShopGoodsCoroutine(
    shopType: Int,
    success: ((shopGoods: ShopGoods?) -> Unit)?,
) {
    val result = ApiServiceFactory.createService()
        .getShopGoods(shopType)
        .execute()
    success?.invoke(result?.shop_goods)
}
