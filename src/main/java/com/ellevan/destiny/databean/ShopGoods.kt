/*
 * Pairs a shop goods list with its pay config; either may be null.
 */
package com.ellevan.destiny.databean

data class ShopGoods(
    val shop_goods_list: List<ShopGoodsDetail>?=null,
    val shop_goods_pay_cfg: ShopGoodsPayCfg?=null
)
