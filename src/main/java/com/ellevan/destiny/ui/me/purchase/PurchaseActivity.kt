/*
 * Shows a purchase screen that loads two goods lists from PurchaseViewModel, an advert banner and
 * the user's account. loadAdverts starts the two goods loads, the account refresh and the banner
 * request together. It runs at start, on pull-to-refresh, on each page-state retry and after every
 * PaySuccessEvent. The view model's LiveData feeds PurchaseObserver instances. goodsList,
 * extraGoodsList, updateEmptyState, bindGoods and buildRequestParams are public, so classes
 * outside the activity can use them.
 */
package com.ellevan.destiny.ui.me.purchase

import app.env.UserAccountManager
import android.content.Intent
import android.widget.FrameLayout
import android.widget.GridLayout
import app.api.ApiServiceFactory
import app.api.RequestLauncher
import app.common.setThrottledClickListener
import com.ellevan.baselibrary.base.mvvm.BaseVMBindingActivity
import com.ellevan.baselibrary.dialog.BlackStatusBarLoadingDialog
import com.ellevan.baselibrary.dialog.LoadingDialog
import com.ellevan.baselibrary.widget.VTextView
import com.ellevan.baselibrary.widget.pagestatelayout.PageStateLayout
import com.ellevan.destiny.R
import com.ellevan.destiny.databean.ShopGoodsDetail
import com.ellevan.destiny.databean.event.PaySuccessEvent
import com.ellevan.destiny.databean.event.UserCurrencyChangeEvent
import com.ellevan.destiny.databean.execute
import com.ellevan.destiny.utils.FlowBus
import app.databinding.HomeHeaderBinding
import app.core.AppUtils
import purchase.PurchaseObserver
import purchase.SelectGoodsAction
import app.ui.setVisibleOrGone

class PurchaseActivity : BaseVMBindingActivity<PurchaseViewModel, HomeHeaderBinding>() {

    companion object {
        /**
         * Marks an absent int extra; buildRequestParams drops any id that is not greater than it.
         */
        const val NO_VALUE = -1
    }

    private var bookId: Int = NO_VALUE

    private var chapterIndex: Int = NO_VALUE

    private var frameId: String? = null

    private var optionId: String? = null

    var goodsList: List<ShopGoodsDetail>? = null

    var extraGoodsList: List<ShopGoodsDetail>? = null

    private val logTag = "PurchaseActivity-debug"

    override fun getViewModelClass(): Class<PurchaseViewModel> {
        return PurchaseViewModel::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_purchase
    }

    /**
     * With a null intent every field keeps its default of -1 or null.
     */
    override fun initParam(intent: Intent?) {
        intent ?: return
        bookId = intent.getIntExtra("book_id", NO_VALUE)
        chapterIndex = intent.getIntExtra("chapter_index", NO_VALUE)
        frameId = intent.getStringExtra("frame_id")
        optionId = intent.getStringExtra("option_id")
    }

    override fun initView() {
        mBinding.refreshLayout.setColorSchemeResources(R.color.colorPrimary)
        // Refreshes the header once on open; each UserCurrencyChangeEvent repeats this later.
        mBinding.header.refresh()
    }

    override fun initListener() {
        mBinding.ivBack.setThrottledClickListener {
            finish()
        }
        // Retries pass false, so the page-state loading view is shown only by the first load from
        // initData.
        mBinding.refreshLayout.setOnRefreshListener {
            loadAdverts(false)
        }
        mBinding.pslState.setOnPageStateClickListener(object : PageStateLayout.OnPageStateClickListener {
            override fun onNetErrorClick() {
                loadAdverts(false)
            }

            override fun onEmptyClick() {
                loadAdverts(false)
            }

            override fun onDataErrorClick() {
                loadAdverts(false)
            }
        })
    }

    override fun initData() {
        loadAdverts(true)
    }

    override fun initEvents() {

        // A currency change only refreshes the header, while a successful payment reloads goods,
        // account and banner.
        FlowBus.getOrCreateBus(UserCurrencyChangeEvent::class.java).observe(this) {
            mBinding.header.refresh()
        }


        FlowBus.getOrCreateBus(PaySuccessEvent::class.java).observe(this) {
            loadAdverts(false)
        }
    }

    override fun createLoadingDialog(): LoadingDialog {
        return BlackStatusBarLoadingDialog()
    }

    override fun observeData() {
        super.observeData()
        // Each source gets its own observer with a distinct index: 0 for primary goods, 1 for
        // secondary goods and 2 for the purchase result.
        mViewModel.primaryGoods.observe(this, PurchaseObserver(this, 0))
        mViewModel.secondaryGoods.observe(this, PurchaseObserver(this, 1))
        mViewModel.result.observe(this, PurchaseObserver(this, 2))
    }


    /**
     * Starts four independent requests without waiting for any of them, so this method never
     * switches the page back to content itself.
     */
    fun loadAdverts(
        isLoading: Boolean
    ) {
        if (isLoading) {
            mBinding.pslState.showLoading()
        }
        mViewModel.loadGoods(PRIMARY)
        mViewModel.loadGoods(SECONDARY)
        UserAccountManager.refreshUserAccount()

        RequestLauncher.launchRequest({
            // The banner gets the response's advert list, or null when the response is null; a
            // failed request clears it in the second lambda.
            val advert = ApiServiceFactory.createService().getAdvert(8).execute()
            mBinding.banner.setBanners(advert?.advent_list)
        }, {
            mBinding.banner.setBanners(null)
        })
    }

    /**
     * Stops the refresh spinner and shows the empty page only when both lists are null or empty;
     * one non-empty list is enough to show content.
     */
    fun updateEmptyState() {
        mBinding.refreshLayout.isRefreshing = false
        if (goodsList.isNullOrEmpty() && extraGoodsList.isNullOrEmpty()) {
            mBinding.pslState.showEmpty()
        } else {
            mBinding.pslState.showContent()
        }
    }

    /**
     * A null or empty list hides both the title and the grid; otherwise the grid is cleared first,
     * so repeated loads do not duplicate items.
     */
    fun bindGoods(textView: VTextView, grid: GridLayout, list: List<ShopGoodsDetail>?) {
        if (list.isNullOrEmpty()) {
            textView.setVisibleOrGone(false)
            grid.setVisibleOrGone(false)
            return
        }
        textView.setVisibleOrGone(true)
        grid.setVisibleOrGone(true)
        grid.removeAllViews()
        list.forEach {
            // Goods without skuDetails get no item view, so a list in which every entry lacks it
            // leaves the title and an empty grid visible.
            it.skuDetails ?: return@forEach
            PurchaseItemView(this).apply {
                setData(it)
                // Each item gets its own SelectGoodsAction, bound to that goods entry and to this
                // activity.
                setPayListener(SelectGoodsAction(goodsDetail = it, activity = this@PurchaseActivity))
                grid.addView(
                    this, FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        topMargin = AppUtils.getDimensionPx(11)
                        rightMargin = AppUtils.getDimensionPx(2)
                    }
                )
            }
        }

    }

    /**
     * Builds a fresh map on each call with only the known values. For example, bookId 12,
     * chapterIndex -1 and a null frameId give just book_id "12". An id of 0 is kept because 0 >
     * -1, and empty frame or option strings are kept too.
     */
    fun buildRequestParams(): MutableMap<String, String> {
        val params = mutableMapOf<String, String>()
        if (bookId > NO_VALUE) {
            params["book_id"] = bookId.toString()
        }
        if (chapterIndex > NO_VALUE) {
            params["chapter_index"] = chapterIndex.toString()
        }
        frameId?.let {
            params["frame_id"] = it
        }
        optionId?.let {
            params["option_id"] = it
        }
        return params
    }

}
