package com.ellevan.destiny.databean

import com.android.billingclient.api.SkuDetails

/**
 * 商品详情 skuDetail
 */
data class ShopGoodsDetail(
    val activity_amount: Int = 0,
    val activity_rate: Float = 0.0f,
    val amount: Int = 0,
    // 是否可以免费充值
    val can_free_recharge: Boolean? = null,
    // 是否可以参与首次充值商品双倍
    val can_participate_first_purchase_double: Boolean? = null,
    // 商品活动字段，例：春节活动
    val festival: String? = null,
    val festival_icon: String? = null,
    val gid: String,
    val desc: String? = null,
    val goods_prop_id: Int? = null,
    // 商品属性类型,见goods_prop_type
    val goods_prop_type: Int? = null,
    val icon: String? = null,
    val name: String? = null,
    val product_id: String? = null,
    // 赠送道具礼包
    val present_prop_list: List<Any>? = null,
    val price: Long? = null,
    var skuDetails: SkuDetails? = null,
)
