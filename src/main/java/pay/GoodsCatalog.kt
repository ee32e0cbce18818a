package pay

import com.ellevan.destiny.databean.ShopGoodsDetail
import java.util.HashMap

internal object GoodsCatalog {
    // Shop goods keyed by SKU id
    @JvmField
    val goodsById = HashMap<String, ShopGoodsDetail>()
}
