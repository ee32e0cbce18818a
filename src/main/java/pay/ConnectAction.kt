/*
 * Acts as three Google Play Billing listeners at once and hands each result to GooglePayManager;
 * kind is not stored and changes no behaviour.
 */
package pay

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener

/**
 * Google Play 回调: 0 购买结果, 1 查询未确认的购买, 2 重连 (各走各自的接口方法, kind 只标明用途)
 */
internal class ConnectAction(private val manager: GooglePayManager, @Suppress("UNUSED_PARAMETER") kind: Int) :
    PurchasesUpdatedListener, PurchasesResponseListener, BillingClientStateListener {

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        when (billingResult.responseCode) {
            // With OK, each returned purchase goes to handlePurchase; a null list does nothing.
            BillingClient.BillingResponseCode.OK -> purchases?.forEach { manager.handlePurchase(it) }
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                // The callback hears the cancel once and is then cleared, so a later result cannot
                // reach it again.
                manager.orderCallback?.onCancelled()
                manager.orderCallback = null
            }
            else -> manager.onError(billingResult.responseCode, billingResult.debugMessage)
        }
    }

    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: MutableList<Purchase>) {
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) return
        // Only purchased, not yet acknowledged purchases are handled; pending or acknowledged ones
        // are skipped, and a failed query handles nothing.
        purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED && !it.isAcknowledged }
            .forEach { manager.handlePurchase(it) }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // A successful connection triggers restorePurchases; failed setup and disconnects are
        // ignored, so nothing here reconnects.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) manager.restorePurchases()
    }

    override fun onBillingServiceDisconnected() {}
}
