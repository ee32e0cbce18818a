/*
 * Wraps the Play Billing client for in-app products: it connects, looks up product details, starts
 * purchases and restores owned items. A purchase moves through the first handlePurchase, which
 * uploads the order to the app's server and then asks the server for the pay result, to the second
 * handlePurchase, which consumes the purchase and drops its order entry. Order entries live both
 * in an in-memory map and in a key-value store with the id "order.mmkv", so every removal or clear
 * touches both. orderCallback is signalled at most once per failure, because onError clears it
 * after use. A single shared instance comes from the companion object.
 */
package pay

import android.app.Activity
import android.content.Context
import app.api.RequestLauncher
import app.api.request.OrderUploader
import app.api.request.PayResultErrorForwarder
import app.api.request.QueryPayResultAction
import app.api.request.ApiErrorForwarder
import app.common.KeyValueStore
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.ellevan.destiny.App
import app.core.AppUtils

class GooglePayManager(context: Context) {
    /**
     * Opened on first use, so building the manager does not touch the store.
     */
    private val kvStore by lazy {
        KeyValueStore.accessor.store.getMmkvById("order.mmkv")
    }

    private val orderCache = HashMap<String, String>()

    val pendingTokens = HashSet<String>()

    lateinit var billingClient: BillingClient
        private set

    var orderCallback: BillingCallback? = null

    /**
     * The listener given to setListener receives purchase updates for every billing flow this
     * client launches.
     */
    init {
        billingClient = BillingClient.newBuilder(context)
            .enablePendingPurchases()
            .setListener(ConnectAction(this, 0))
            .build()
    }

    internal var observer : ReconnectTimer? = null

    /**
     * Clears the in-memory map and the whole store together so the two stay in step.
     */
    fun clearOrders() {
        orderCache.clear()
        KeyValueStore.accessor.store.clearAll(kvStore)
    }

    /**
     * Start a connection between the application and Google Play
     * @param success connection successful
     * @param error fail reason
     */
    fun startConnection(success: (() -> Unit)?, error: ((reason:String) -> Unit)?) {
        // Checked before the connection state, so an already connected client still reports an
        // error when billing is reported unavailable.
        if (!BillingAvailability.isAvailable()) {
            AppUtils.showToastText("You need install or update Google Play service to start pay!")
            error?.invoke("can not connect to Google Pay")
            return
        }

        // Calls success at once without reconnecting, so repeated calls while connected cost
        // nothing.
        if (billingClient.connectionState == BillingClient.ConnectionState.CONNECTED) {
            success?.invoke()
            return
        }

        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                when (billingResult.responseCode) {
                    BillingClient.BillingResponseCode.OK -> {
                        success?.invoke()
                    }
                    // Only BILLING_UNAVAILABLE gets a fixed message; every other non-OK code is
                    // passed on in the reason string, for example "Google Pay can not setUp==>3".
                    BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                        error?.invoke("Google Pay is not available")
                    }
                    else -> {
                        error?.invoke("Google Pay can not setUp==>" + billingResult.responseCode)
                    }
                }
            }

            // A later disconnect also reaches the error callback, even if success was already
            // called for this connection.
            override fun onBillingServiceDisconnected() {
                error?.invoke("can not connect to Google Pay")
            }
        })
    }

    /**
     * Called to notify that an error has occurred.
     * @param responseCode code
     * @param debugMessage reason
     */
    fun onError(responseCode: Int, debugMessage: String?) {
        // Clearing the callback after it fires means a second error does not notify the same
        // caller again.
        orderCallback?.onFailed()
        orderCallback = null
    }

    /**
     * Uploads the order of the purchase, then queries its pay result
     * once the server has returned an order id.
     */
    fun handlePurchase(purchase: Purchase) {
        val productIds = purchase.skus
        // A purchase with no product ids is ignored, and no callback runs.
        if (productIds.size > 0) {
            // Only the first product id is sent to the server.
            val productId = productIds[0]
            val orderId = purchase.orderId

            RequestLauncher.launchRequest(
                OrderUploader(
                    productId, orderId,
                    { response ->
                        response?.order_id?.let {
                            val requestAction = QueryPayResultAction(
                                it,
                                purchase.purchaseToken,
                                orderId,
                                productId,
                                PurchaseAcknowledgedHandler(
                                    this@GooglePayManager,
                                    it,
                                    purchase
                                )
                            )
                            RequestLauncher.launchRequest(
                                requestAction,
                                PayResultErrorForwarder(
                                    PurchaseErrorHandler(
                                        this@GooglePayManager
                                    )
                                )
                            )
                        }
                    }
                ),
                ApiErrorForwarder({
                    // An upload failure goes to onError with code 4; debugMessage is not used by
                    // onError.
                    onError(4, it.message)
                })
            )
        }
    }

    /** Consumes a purchase whose pay result the server has confirmed, and forgets its order. */
    fun handlePurchase(orderId: String, purchase: Purchase) {
        // The consume result is ignored, and the order is removed right away without waiting for
        // it.
        billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()) { _, _ -> }
        removeOrder(this, orderId)
    }

    fun launchBillingFlow(activity: Activity, skuDetails: SkuDetails) {
        // The outcome of the flow is not returned here; purchases arrive through the listener set
        // in init.
        billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build())
    }

    fun restorePurchases() {
        if (!BillingAvailability.isAvailable()) {
            AppUtils.showToastText("You need install or update Google Play service to start pay!")
            return
        }

        // Connection state is not checked here; the query result goes to the listener built with
        // argument 1.
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, ConnectAction(this, 1))
    }

    /**
     * Obtain SkuDetails based on skuList, include the information about goods
     *
     * @param skusList list of productId
     * @param success the result of query successful
     * @param error query fail reason
     */
    fun querySkuDetails(
        skusList: List<String>,
        success: (list: List<SkuDetails>) -> Unit,
        error: ((reason: String) -> Unit)
    ) {
        // An empty list fails at once, without a call to the billing client.
        if (skusList.isEmpty()) {
            error.invoke("productId is not available!")
            return
        }

        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skusList).setType(BillingClient.SkuType.INAPP)
        billingClient.querySkuDetailsAsync(params.build()) { billingResult, skuDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // On OK the list is asserted non-null and passed on as it is.
                success(skuDetailsList!!)
            }  else error.invoke("ResponseCode===>${billingResult.responseCode}")
        }
    }

    companion object {
        /**
         * Built lazily from the application context on first access.
         */
        val instance by lazy {
            GooglePayManager(App.instance)
        }

        @JvmStatic
        fun getManager() = instance

        /**
         * Removes an order from the cache and from the key-value store
         */
        @JvmStatic
        fun removeOrder(manager: GooglePayManager, orderId: String) {
            manager.orderCache.remove(orderId)
            KeyValueStore.accessor.store.removeKey(orderId, manager.kvStore)
        }
    }
}
