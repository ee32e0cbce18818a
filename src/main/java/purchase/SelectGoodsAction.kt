/*
 * Handles a tap on a goods item. When the item has a product id, it sets a busy flag, starts a
 * pre-order request on the view model's scope and logs an analytics event. The request job is
 * registered with the view model. On success StartPurchaseAction runs, and on error
 * QueryFailureHandler clears the flag.
 */
package purchase

import androidx.lifecycle.viewModelScope
import app.api.RequestLauncher
import app.api.request.ApiErrorForwarder
import app.api.request.CreatePreOrderAction
import com.ellevan.destiny.databean.ShopGoodsDetail
import com.ellevan.destiny.ui.me.purchase.PurchaseActivity

class SelectGoodsAction(
    private val goodsDetail: ShopGoodsDetail,
    private val activity: PurchaseActivity,
    ) : () -> Unit
{
    override fun invoke() {
        if (goodsDetail.product_id == null) {
        }
        else {
            val model = activity.mViewModel
            if (goodsDetail.product_id != null) {
                // Set to true here; the failure handler posts false.
                model.booleanLiveData.postValue(true)
                val product_id = goodsDetail.product_id
                val viewModelScope = model.viewModelScope
                val startAction = StartPurchaseAction(activity, goodsDetail, model)
                val failureHandler = QueryFailureHandler(model)
                model.addJob(
                    RequestLauncher.launchRequest(
                        CreatePreOrderAction(product_id, startAction),
                        ApiErrorForwarder(failureHandler),
                        scope = viewModelScope
                    )
                )
            }
            // The event is logged right after the launch, without waiting for the request's
            // result.
            val tracker = analytics.AnalyticsTracker
            val map = activity.buildRequestParams()
            map.put("product_id", goodsDetail.product_id)
            tracker.recordEventMap("recharge_click_select", map)
        }
    }
}
