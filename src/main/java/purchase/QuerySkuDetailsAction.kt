/*
 * Looks up store SKU details for a list of product ids and attaches each result to the matching
 * goods entry. invoke builds a success callback and an error callback and hands both, with the SKU
 * list, to the pay manager. The success callback then matches, caches and reports the goods.
 */
package purchase

import com.android.billingclient.api.SkuDetails
import com.ellevan.destiny.databean.ShopGoodsDetail
import pay.GooglePayManager
import pay.GoodsCatalog

class QuerySkuDetailsAction(
    private val skusList: ArrayList<String>,
    private val goodsList: List<ShopGoodsDetail>,
    private val success: ((List<ShopGoodsDetail>) -> Unit)?,
    private val fail: ((String) -> Unit)?,
    ) : () -> Unit
{
    override fun invoke() {
        val manager = GooglePayManager.getManager()
        val callback = SkuDetailsCallback(goodsList, success)
        val failure = SkuQueryErrorCallback(fail)
        manager.querySkuDetails(
            skusList,
            callback,
            failure
        )
    }

    class SkuDetailsCallback(
        private val goodsList: List<ShopGoodsDetail>,
        private val success: ((List<ShopGoodsDetail>) -> Unit)?,
        ) : (List<SkuDetails>) -> Unit
    {
        // Keeps the order of goodsList and uses the first SkuDetails whose sku equals product_id;
        // goods with no match are left out. For example, goods a, b, c with details for c and a
        // give [a, c].
        override fun invoke(skuDetailsList: List<SkuDetails>) {
            val list = ArrayList<ShopGoodsDetail>()
            for (detail in goodsList) {
                for (details in skuDetailsList) {
                    if (details.sku == detail.product_id) {
                        detail.skuDetails = details
                        list.add(detail)
                        val sku = details.sku
                        // The entry is cached by sku even when success is null.
                        GoodsCatalog.goodsById.put(sku, detail)
                        break
                    }
                }
            }
            success?.invoke(list)
        }
    }

    class SkuQueryErrorCallback(
        private val fail: ((String) -> Unit)?,
    ) : (String) -> Unit
    {
        override fun invoke(it: String) {
            fail?.invoke(it)
        }
    }
}
