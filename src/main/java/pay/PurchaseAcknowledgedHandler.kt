/*
 * Runs once a purchase has been acknowledged. It hands the purchase to the manager, posts a
 * delayed success event, refreshes the account, and notifies and then clears the order callback.
 * It then finds the purchased goods in the catalog by the first SKU. If found, it logs the
 * purchase to Facebook with a display name, and for purchases within 24 hours of registration it
 * also logs day-zero and sign-up purchase events.
 */
package pay

import analytics.FacebookAnalytics
import analytics.FirebaseAnalyticsHelper
import android.os.Bundle
import app.common.KeyValueStore
import app.core.AppUtils.Companion.getStringRes
import app.env.UserAccountManager
import com.android.billingclient.api.Purchase
import com.ellevan.destiny.R
import com.ellevan.destiny.databean.event.PaySuccessEvent
import com.ellevan.destiny.utils.FlowBus
import java.math.BigDecimal
import java.util.Currency

internal class PurchaseAcknowledgedHandler(
    private val manager: GooglePayManager,
    private val orderId: String,
    private val purchase: Purchase
) : (Any?) -> Unit {
    override fun invoke(token: Any?) {
        manager.handlePurchase(orderId, purchase)

        FlowBus.postEvent(PaySuccessEvent(), delayMillis = 1000L)

        UserAccountManager.refreshUserAccount()

        manager.orderCallback?.onSuccess(orderId)
        // Cleared right after notifying, so the manager holds no callback once this order
        // completes.
        manager.orderCallback = null

        val id = purchase.skus[0] as String?
        val detail = if (id == null) null else GoodsCatalog.goodsById[id]

        // Android: report to Facebook
        if (detail != null) {
            val skuDetails = detail.skuDetails
            val currencyCode = skuDetails?.priceCurrencyCode

            val priceMicros = detail.skuDetails?.priceAmountMicros ?: 0L
            // Micros are millionths of the currency unit, so 4_990_000 becomes 4.99.
            val priceValue = BigDecimal(priceMicros.toDouble() / 1_000_000)

            val currency = Currency.getInstance(currencyCode)

            var name = detail.name

            // A positive activity amount wins over the regular amount. For example, amount 30 with
            // goods_prop_id 1 gives the name "30" followed by the shop_month string.
            val amount = if (detail.activity_amount > 0) detail.activity_amount else detail.amount
            if (amount > 0) {
                val category = detail.goods_prop_id
                val localStr = when (category) {
                    1 -> {
                        R.string.shop_month
                    }
                    else -> {
                        R.string.shop_diamond
                    }
                }
                name = amount.toString() + " " + getStringRes(localStr)
            }

            val params = Bundle().apply {
                putString("name", name)
                putString("festival", detail.festival)
            }
            FacebookAnalytics.getLogger().logPurchase(priceValue, currency, params)
        }

        val count = detail?.price
        if (count != null) {
            // Only report purchases made within 24 hours of registration
            val shouldReport: Boolean = UserAccountManager.getRegisterTime()?.let { registerTime ->
                if (registerTime > 0) {
                    val timeNow = System.currentTimeMillis() - registerTime
                    // The window is 86,400,000 ms. A register time in the future, a zero time or a
                    // missing time all skip reporting.
                    timeNow >= 0 && timeNow < 1000 * 60 * 60 * 24
                } else {
                    false
                }
            } ?: false

            if (shouldReport) {
                // The price is divided by 100, so 499 logs 4.99.
                val value = (count.toDouble()) / 100

                with(KeyValueStore.accessor.store) {
                    // The first such purchase is reported only once
                    if (!KeyValueStore.getBoolean(this, "HAS_EVENT_PAY_REGISTER_IN_24H")) {
                        FirebaseAnalyticsHelper.logFirebaseEvent(
                            "Day0_purchase", value
                        )
                        FacebookAnalytics.logEventWithValue(
                            "Day0_purchase",
                            value
                        )
                        this.put("HAS_EVENT_PAY_REGISTER_IN_24H", true)
                    }

                    // Unlike Day0_purchase, this pair is logged for every qualifying purchase
                    // while the app reports ready.
                    if (UserAccountManager.isAppReady()) {
                        FirebaseAnalyticsHelper.logFirebaseEvent(
                            "Sign_up_purchase",
                            value
                        )
                        FacebookAnalytics.logEventWithValue(
                            "Sign_up_purchase",
                            value
                        )
                    }
                }
            }
        }
    }
}
