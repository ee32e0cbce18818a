/*
 * Reacts to LiveData updates in one of three ways, fixed by the branch given at construction.
 * Branches 0 and 1 take the value as a nullable list of goods, store it on the activity, bind it
 * into the matching text and grid views and refresh the empty state. Any other branch takes the
 * value as a purchase result. Only a result with state 1 shows a success dialog with the goods
 * name highlighted and records a "recharge_succ" analytics event carrying the order id.
 */
package purchase

import androidx.lifecycle.Observer
import com.ellevan.destiny.databean.PurchaseResult
import com.ellevan.destiny.databean.ShopGoodsDetail
import com.ellevan.destiny.ui.me.purchase.PurchaseActivity
import com.ellevan.destiny.R

class PurchaseObserver(
    private val activity: PurchaseActivity,
    private val branch: Int,
) : Observer<Any?>

{
    // branch 0: key goods, 1: gem goods, otherwise a purchase result
    override fun onChanged(value: Any?) {
        // Each instance serves a single branch, so every LiveData needs its own observer built
        // with the right branch number.
        when (branch) {
            0 -> {
                val list = value as List<ShopGoodsDetail>?
                activity.goodsList = list
                val keysText = activity.mBinding.tvKeys
                val keysGrid = activity.mBinding.glKeys
                activity.bindGoods(keysText, keysGrid, list)
                activity.updateEmptyState()
            }
            1 -> {
                val list = value as List<ShopGoodsDetail>?
                activity.extraGoodsList = list
                val gemsText = activity.mBinding.tvGems
                val gemsGrid = activity.mBinding.glGems
                activity.bindGoods(gemsText, gemsGrid, list)
                activity.updateEmptyState()
            }
            else -> {
                val result = value as PurchaseResult
                // State 1 is the success code posted by StartPurchaseAction; failure (2) and
                // cancel (3) fall through with no dialog.
                if (result.state == 1) {
                    val name = result.name ?: ""
                    var text = app.core.AppUtils.getStringRes(R.string.purchase_success_format)
                    text = java.lang.String.format(text, name)
                    val string = android.text.SpannableString(text)
                    // The name is found again in the formatted text so only that part is coloured.
                    // For example, "120 gems" found at index 5 gets a span from 5 to 13.
                    val i = string.toString().indexOf(name)
                    if (i != -1) {
                        string.setSpan(
                            android.text.style.ForegroundColorSpan(
                                app.core.AppUtils.getColorRes(R.color.purchase_highlight)
                            ),
                            i, i + name.length, android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                    com.ellevan.destiny.widget.dialog.CommonDialog.create(
                        app.core.AppUtils.getStringRes(R.string.purchase_success),
                        string,
                        app.core.AppUtils.getStringRes(R.string.ok),
                        null,
                        EmptyDialogCallback,
                        null,
                        false
                    ).showSafely(activity.supportFragmentManager)
                    val tracker = analytics.AnalyticsTracker
                    // Order ids that are null are sent as an empty string.
                    val map = activity.buildRequestParams()
                    val orderId = result.orderId
                    map.put("oid", orderId ?: "")
                    tracker.recordEventMap("recharge_succ", map)
                }
            }
        }
    }
}
