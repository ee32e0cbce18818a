/*
 * Wraps an optional ShopGoods value, which is null unless one is given.
 */
package com.ellevan.destiny.databean

data class PurchaseGoods(
    val shop_goods: ShopGoods? = null
)
