/*
 * Loads shop goods for two type codes and publishes each list through its own LiveData. loadGoods
 * first fetches goods from the API, then asks GooglePayManager for store details on their product
 * ids. It posts the goods list on success and null on a fetch error, on an empty list or on a
 * store failure. The purchase result LiveData is created lazily.
 */
package com.ellevan.destiny.ui.me.purchase

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.RequestLauncher
import com.ellevan.baselibrary.base.mvvm.BaseViewModel
import com.ellevan.destiny.databean.PurchaseResult
import com.ellevan.destiny.databean.ShopGoodsDetail
import pay.GooglePayManager
import purchase.ErrorForwarder
import purchase.QuerySkuDetailsAction
import app.api.request.ApiErrorForwarder
import app.api.request.FetchShopGoodsCoroutine

/**
 * These type codes are sent to FetchShopGoodsCoroutine, and postLoadResult uses them to choose the
 * LiveData.
 */
internal const val PRIMARY = 2

internal const val SECONDARY = 1

class PurchaseViewModel : BaseViewModel() {

    val primaryGoods = MutableLiveData<List<ShopGoodsDetail>?>()

    val secondaryGoods = MutableLiveData<List<ShopGoodsDetail>?>()

    /**
     * Created only when result is first read, which the activity's observeData does.
     */
    private val resultLazy = lazy { MutableLiveData<PurchaseResult>() }

    /**
     * Results are posted with postValue, so callbacks on any thread can update the LiveData.
     */
    fun loadGoods(type: Int) {
        addJob(
            RequestLauncher.launchRequest(FetchShopGoodsCoroutine(type,
                success = {
                    val onGSuccess: (List<ShopGoodsDetail>) -> Unit = {
                        postLoadResult(type, it)
                    }
                    val onGError: (String) -> Unit = {
                        postLoadResult(type)
                    }
                    val goodsList = it?.shop_goods_list
                    if (goodsList.isNullOrEmpty()) {
                        // A missing or empty list is treated as an error, which posts null for
                        // this type.
                        onGError("shop goods is empty")
                    } else {
                        // Only non-empty product ids are queried, but the full goodsList is still
                        // passed on, including goods whose id was skipped.
                        GooglePayManager.instance.startConnection(
                            QuerySkuDetailsAction(
                                skusList = ArrayList<String>().apply {
                                    goodsList.forEach { goods ->
                                        val productId = goods.product_id
                                        if (!productId.isNullOrEmpty()) {
                                            add(productId)
                                        }
                                    }
                                },
                                goodsList = goodsList,
                                success = onGSuccess,
                                fail = onGError
                            ),
                            ErrorForwarder(onGError)
                        )
                    }
                }
            ), ApiErrorForwarder {
                // An API failure also posts null for this type, replacing any earlier list.
                postLoadResult(type)
            }, scope = viewModelScope)
        )
    }

    /**
     * A null goodsList means failure; a type other than the two constants posts nothing.
     */
    private fun postLoadResult(type: Int, goodsList: List<ShopGoodsDetail>? = null) {
        when (type) {
            SECONDARY -> {
                secondaryGoods.postValue(goodsList)
            }
            PRIMARY -> {
                primaryGoods.postValue(goodsList)
            }
        }
    }



    /**
     * Read-only access that creates the LiveData on first use.
     */
    val result get() = resultLazy.value
}
