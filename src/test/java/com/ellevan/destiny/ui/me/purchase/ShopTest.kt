package com.ellevan.destiny.ui.me.purchase

import android.view.View
import app.api.ApiServiceFactory
import app.env.UserAccountManager
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.ellevan.destiny.TestHost
import com.ellevan.destiny.databean.execute
import com.ellevan.destiny.widget.dialog.CommonDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import org.junit.Assert.assertTrue
import com.android.billingclient.api.SkuDetails
import purchase.QuerySkuDetailsAction
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import pay.ConnectAction
import pay.GooglePayManager
import purchase.StartPurchaseAction

/** The shop: without Google Play nothing is bought; Play's answers are what a test hands the purchases listener. */
@RunWith(RobolectricTestRunner::class)
class ShopTest {
    /**
     * The shop needs a logged-in account before it opens.
     */
    private fun openShop(): PurchaseActivity {
        TestHost.logIn()
        return TestHost.open(PurchaseActivity::class.java)
    }

    /** The gems the server holds for the account. */
    private fun gems() = runBlocking { ApiServiceFactory.createService().getUserCurrency().execute() }!!
        .user_prop_currency_list!!.first { it.prop_id == 1 }.amount!!

    /** What StartPurchaseAction leaves for Play's answer once the server took the pre-order. */
    private fun awaitPlaysAnswer(shop: PurchaseActivity, productId: String) {
        // Goods of type 1 are the gems. The callback is set as StartPurchaseAction would set it,
        // so an answer is matched to that product's order.
        val goods = runBlocking { ApiServiceFactory.createService().getShopGoods(1).execute() }!!.shop_goods!!.shop_goods_list!!
        GooglePayManager.instance.orderCallback = StartPurchaseAction.PurchaseCallback(shop.mViewModel, goods.first { it.product_id == productId })
    }

    /**
     * purchaseState 0 and acknowledged false make a purchase still to be handled. The orderId and
     * token both come from token, so each token is a separate order.
     */
    private fun purchase(productId: String, token: String) = Purchase(
        """{"orderId":"GPA.$token","packageName":"com.ellevan.destiny","productId":"$productId","purchaseToken":"$token","purchaseState":0,"acknowledged":false}""", "signature")

    private fun answer(code: Int, vararg purchases: Purchase) =
        ConnectAction(GooglePayManager.instance, 0).onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(code).build(), purchases.toMutableList())

    @Test
    fun withoutGooglePlayTheShopSaysBillingIsUnavailableAndOffersNothing() {
        val shop = openShop()
        // With no Play client, the toast names Google Play, the empty view shows, and neither grid
        // gets a row.
        TestHost.waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it.contains("Google Play") } }
        TestHost.waitFor { shop.mBinding.pslState.emptyView.takeIf { it.visibility == View.VISIBLE } }
        assertEquals(0, shop.mBinding.glKeys.childCount + shop.mBinding.glGems.childCount)
    }

    @Test
    fun aPurchaseIsUploadedNotifiedCreditedAndShownAsSuccess() {
        val shop = openShop()
        val before = gems()
        awaitPlaysAnswer(shop, "destiny_gems_60")
        answer(BillingResponseCode.OK, purchase("destiny_gems_60", "token-1"))

        TestHost.waitFor { shop.supportFragmentManager.fragments.filterIsInstance<CommonDialog>().firstOrNull()?.view }
        // The server's balance is credited before the success dialog appears.
        assertEquals(before + 60, gems())
        // The locally held account catches up with the server afterwards.
        TestHost.waitFor { UserAccountManager.getGemAmount().takeIf { it == before + 60 } }
    }

    @Test
    fun theSamePurchaseTwiceIsCreditedOnceAndACancelledOneCreditsNothing() {
        val shop = openShop()
        val before = gems()
        val purchase = purchase("destiny_gems_300", "token-2")
        // No order callback is set here, so the purchase is credited without a pre-order. The
        // server credits 330 for this product.
        answer(BillingResponseCode.OK, purchase)
        TestHost.waitFor { gems().takeIf { it == before + 330 } }
        // The same purchase with the same token is sent again. The pause gives time for a second
        // credit, which must not come.
        answer(BillingResponseCode.OK, purchase)
        TestHost.runFor(seconds = 3)
        assertEquals(before + 330, gems())

        awaitPlaysAnswer(shop, "destiny_gems_60")
        // A cancelled answer carries no purchases. It ends in state 3 and clears the callback, so
        // a later answer cannot reuse it.
        answer(BillingResponseCode.USER_CANCELED)
        TestHost.waitFor { shop.mViewModel.result.value?.takeIf { it.state == 3 } }
        assertNull(GooglePayManager.instance.orderCallback)
        assertEquals(before + 330, gems())
    }

    @Test
    fun goodsWithPlaysDetailsAreShownAndATapTakesAPreOrderThenFailsWithoutPlay() {
        val shop = openShop()
        TestHost.waitFor { shop.mViewModel.secondaryGoods.takeIf { it.isInitialized } } // the shop's own query has been answered, without Play
        val goods = runBlocking { ApiServiceFactory.createService().getShopGoods(1).execute() }!!.shop_goods!!.shop_goods_list!!
        // Each good gets one SkuDetails priced at $0.99, which is 990000 micros.
        val details = goods.map { SkuDetails("""{"productId":"${it.product_id}","type":"inapp","price":"$0.99","price_amount_micros":990000,"price_currency_code":"USD"}""") }
        // Play's answer to QuerySkuDetailsAction, as loadGoods hands it on for the gems (type 1).
        QuerySkuDetailsAction.SkuDetailsCallback(goods.toList()) { shop.mViewModel.secondaryGoods.postValue(it) }.invoke(details)
        // The grid is filled once it has one view per good.
        val item = TestHost.waitFor { shop.mBinding.glGems.takeIf { it.childCount == goods.size }?.getChildAt(0) as? PurchaseItemView }
        assertTrue(TestHost.views(item, TextView::class.java).any { it.text.toString() == "$0.99" })

        // The tap goes to the item's ConstraintLayout, which starts the pre-order.
        TestHost.views(item, ConstraintLayout::class.java).first().performClick()
        // Without Play, the pre-order ends in state 2 and clears the callback.
        TestHost.waitFor { shop.mViewModel.result.value?.takeIf { it.state == 2 } }
        assertNull(GooglePayManager.instance.orderCallback)
    }

    @Test
    fun restoringCreditsAPurchaseLeftUnacknowledgedAndSkipsAnAcknowledgedOne() {
        TestHost.logIn()
        val before = gems()
        // This is the same purchase JSON with acknowledged turned true.
        val done = Purchase(purchase("destiny_gems_300", "token-4").originalJson.replace("\"acknowledged\":false", "\"acknowledged\":true"), "signature")
        // A restore is the query-purchases answer. Only the unacknowledged 60-gem purchase is
        // credited.
        ConnectAction(GooglePayManager.instance, 1).onQueryPurchasesResponse(BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build(),
            mutableListOf(done, purchase("destiny_gems_60", "token-3")))
        TestHost.waitFor { gems().takeIf { it == before + 60 } }
        // The pause gives time for a late credit of the acknowledged purchase, which must not
        // come.
        TestHost.runFor(seconds = 2)
        assertEquals(before + 60, gems())
    }
}
