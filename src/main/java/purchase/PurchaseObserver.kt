package purchase

import androidx.lifecycle.Observer
import app.databinding.HomeHeaderBinding
import com.ellevan.destiny.databean.PurchaseResult
import com.ellevan.destiny.databean.ShopGoodsDetail
import com.ellevan.destiny.ui.me.purchase.PurchaseActivity

class PurchaseObserver(
    private val activity: PurchaseActivity,
    private val branch: Int,
) : Observer<Any?>

{
    // branch 0: key goods, 1: gem goods, otherwise a purchase result
    override fun onChanged(value: Any?) {
        when (branch) {
            0 -> {
                val list = value as List<ShopGoodsDetail>?
                activity.goodsList = list
                val keysText = (activity.mBinding as HomeHeaderBinding).tvKeys
                val keysGrid = (activity.mBinding as HomeHeaderBinding).glKeys
                activity.bindGoods(keysText, keysGrid, list)
                activity.updateEmptyState()
            }
            1 -> {
                val list = value as List<ShopGoodsDetail>?
                activity.extraGoodsList = list
                val gemsText = (activity.mBinding as HomeHeaderBinding).tvGems
                val gemsGrid = (activity.mBinding as HomeHeaderBinding).glGems
                activity.bindGoods(gemsText, gemsGrid, list)
                activity.updateEmptyState()
            }
            else -> {
                val result = value as PurchaseResult
                if (result.state == 1) {
                    val name = result.name ?: ""
                    var text = app.core.AppUtils.getStringRes(2131820812)
                    text = java.lang.String.format(text, name)
                    val string = android.text.SpannableString(text)
                    val i = string.toString().indexOf(name)
                    if (i != -1) {
                        string.setSpan(
                            android.text.style.ForegroundColorSpan(
                                app.core.AppUtils.getColorRes(2131099802)
                            ),
                            i, i + name.length, 17
                        )
                    }
                    com.ellevan.destiny.widget.dialog.CommonDialog.create(
                        app.core.AppUtils.getStringRes(2131820836),
                        string,
                        app.core.AppUtils.getStringRes(2131820794),
                        null,
                        EmptyDialogCallback,
                        null,
                        false
                    ).showSafely(activity.supportFragmentManager)
                    val tracker = analytics.AnalyticsTracker
                    val map = activity.buildRequestParams()
                    val orderId = result.orderId
                    map.put("oid", orderId ?: "")
                    tracker.recordEventMap("recharge_succ", map)
                }
            }
        }
    }
}
