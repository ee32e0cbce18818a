package com.ellevan.destiny.ui.reading.text

import app.api.ApiServiceFactory
import app.api.RequestLauncher
import com.ellevan.destiny.R
import com.ellevan.destiny.databean.TextBookListBean
import com.ellevan.destiny.databean.CategoryBookListResponse
import com.ellevan.destiny.databean.execute

/** 文本书分类页：按 bookCategory 列出该分类的书 */
class TxtCategoryFragment : TxtClassicFragment() {
    /**
     * This must be set before initData runs; otherwise the request goes out with an empty
     * category.
     */
    var bookCategory: String = ""

    override fun getLayoutId(): Int = R.layout.fragment_txt_classic_2

    override fun initData() {
        RequestLauncher.launchRequest({
            // Loading is shown inside the request block, so it appears only once the request
            // starts.
            mBinding.pslState.showLoading()
            val response: CategoryBookListResponse? =
                ApiServiceFactory.createService().getTextBookListByCategory(bookCategory, "text").execute()
            val list = response?.list
            // A null response and an empty list both lead to the empty state.
            if (list.isNullOrEmpty()) {
                mBinding.pslState.showEmpty()
            } else {
                mBinding.pslState.showContent()
                // The whole category becomes one TextBookListBean, which replaces all adapter
                // items. Reading adapterLazy.value creates the adapter if needed.
                adapterLazy.value.replaceItems(listOf(TextBookListBean(bookCategory, "", list)))
            }
        })
    }
}
