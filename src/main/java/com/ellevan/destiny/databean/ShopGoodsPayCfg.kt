/*
 * Data holder whose only field, recharge_type, is a nullable Int defaulting to null.
 */
package com.ellevan.destiny.databean

data class ShopGoodsPayCfg(
    val recharge_type: Int? = null
)
