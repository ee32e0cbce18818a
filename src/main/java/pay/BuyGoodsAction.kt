/*
 * Looks up SKU details for one goods id and starts the billing flow with the first match. An empty
 * result does nothing, while a query error reports code 2 and removes the order.
 */
package pay

import android.app.Activity

internal class BuyGoodsAction(
    private val manager: GooglePayManager,
    private val goodsId: String,
    private val activity: Activity
) : () -> Unit {
    override fun invoke() {
        manager.querySkuDetails(
            skusList = listOf(goodsId),
            success = { detailsList ->
                if (detailsList.isNotEmpty()) {
                    manager.launchBillingFlow(activity, detailsList.first())
                }
            },
            error = { message ->
                manager.onError(2, message)
                GooglePayManager.removeOrder(manager, goodsId)
            }
        )
    }
}
