/*
 * Starts a billing purchase for one goods item and reports the outcome through the view model.
 * When invoked, it installs a callback on the shared GooglePayManager and opens a connection whose
 * action buys the product. The callback always clears booleanLiveData first and then posts a
 * PurchaseResult to result: 3 on cancel, 2 on failure and 1 on success. On success it also posts
 * the display name and order id. The invoke argument is not read.
 */
package purchase

import android.app.Activity
import app.core.AppUtils
import com.ellevan.destiny.databean.PurchaseResult
import com.ellevan.destiny.databean.ShopGoodsDetail
import com.ellevan.destiny.ui.me.purchase.PurchaseViewModel
import pay.BillingCallback
import pay.BuyGoodsAction
import pay.GooglePayManager
import pay.ShopLoadFailureHandler
import com.ellevan.destiny.R

class StartPurchaseAction(
    private val activity: Activity,
    private val goodsDetail: ShopGoodsDetail,
    private val viewModel: PurchaseViewModel
) : (Any?) -> Unit
{

    override fun invoke(response: Any?) {
        val manager = GooglePayManager.getManager()
        val product_id = goodsDetail.product_id

        val callBack = PurchaseCallback(viewModel, goodsDetail)
        // Goods without a product id start nothing, and no callback is installed.
        if (product_id != null) {
            // The callback is set before connecting so that the outcome reaches it; setting it
            // replaces any callback left on the shared manager.
            manager.orderCallback = callBack
            manager.startConnection(BuyGoodsAction(manager, product_id, activity),
                ShopLoadFailureHandler(manager, product_id))
        }
    }

    class PurchaseCallback(
        private val viewModel: PurchaseViewModel,
        private val goodsDetail: ShopGoodsDetail
    ) : BillingCallback
    {
        override fun onCancelled() {
            viewModel.booleanLiveData.postValue(false)
            viewModel.result.postValue(PurchaseResult(3))
        }

        override fun onFailed() {
            viewModel.booleanLiveData.postValue(false)
            viewModel.result.postValue(PurchaseResult(2))
        }

        override fun onSuccess(orderId: String) {
            viewModel.booleanLiveData.postValue(false)
            var name: String? = this.goodsDetail.name
            var activity_amount: Int
            // The activity amount wins when it is positive. For example, an activity amount of 120
            // over a base of 100 gives 120, while an activity amount of 0 gives 100.
            if (this.goodsDetail.activity_amount > 0) {
                activity_amount = this.goodsDetail.activity_amount
            } else {
                activity_amount = this.goodsDetail.amount
            }
            val festival = this.goodsDetail.festival
            if (festival != null) {
                val contains = festival.contains("ticket")
                // ticket festivals always show the base amount
                if (contains) {
                    activity_amount = this.goodsDetail.amount
                }
            }
            // When no positive amount remains, the plain goods name is kept.
            if (activity_amount > 0) {
                val goods_prop_id = this.goodsDetail.goods_prop_id
                // A prop id of 1 is labelled with the gems string; any other id, including null,
                // uses the keys string.
                var unitName: String? = if (goods_prop_id != null && goods_prop_id == 1) {
                    AppUtils.getStringRes(R.string.gems)
                } else {
                    AppUtils.getStringRes(R.string.keys)
                }
                name = "$activity_amount $unitName"
            }
            viewModel.result.postValue(PurchaseResult(1, name, orderId))
        }
    }
}
