/*
 * Loads the "text" book list from the API and shows it in a recycler inside a PageStateLayout.
 * initView sizes the state layout and attaches the adapter. initData runs the request through
 * RequestLauncher and moves the state layout from loading to either empty or content. Every retry
 * click reruns initData.
 */
package com.ellevan.destiny.ui.reading.text

import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.ApiServiceFactory
import app.api.RequestLauncher
import com.blankj.utilcode.util.ScreenUtils
import com.ellevan.baselibrary.base.binding.BaseBindingFragment
import com.ellevan.baselibrary.widget.pagestatelayout.PageStateLayout
import com.ellevan.destiny.R
import com.ellevan.destiny.databean.TextBookListBean
import com.ellevan.destiny.databean.TextBookListResponse
import com.ellevan.destiny.databean.execute
import app.databinding.PageStateRecyclerBinding

open class TxtClassicFragment : BaseBindingFragment<PageStateRecyclerBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_txt_classic
    }

    /**
     * The adapter is created on first access to value. The same instance is then shared by
     * initView, by initData and, because the class is open, by subclasses.
     */
    protected val adapterLazy = lazy { TextBookRecommendAdapter(this) }
    override fun initView(view: View) {
        mBinding.scroll.isEnabled = false
        mBinding.pslState.updateLayoutParams<ViewGroup.LayoutParams> {
            // Height is 70% of the screen height, truncated to an Int. For example, a 2000-pixel
            // screen gives 1400.
            this.height = (ScreenUtils.getScreenHeight() * 0.7).toInt()
        }
        mBinding.recycler.layoutManager =
            LinearLayoutManager(context)
        mBinding.recycler.adapter = adapterLazy.value
    }

    override fun initData() {
        RequestLauncher.launchRequest({
            mBinding.pslState.showLoading()
            val textBookListResponse: TextBookListResponse? =
                ApiServiceFactory.createService().getTextBookList("text").execute()
            // A null response and a null list both give null here. isNullOrEmpty treats null the
            // same as an empty list.
            val list: MutableList<TextBookListBean>? = textBookListResponse?.list?.toMutableList()
            if (list.isNullOrEmpty()) {
                mBinding.pslState.showEmpty()
            } else {
                mBinding.pslState.showContent()
                // Replaces all rows with this result rather than appending to them.
                adapterLazy.value.replaceItems(list)
            }
        })
    }

    override fun initListener() {
        // All three retry clicks do the same thing: a full reload that starts again from the
        // loading state.
        mBinding.pslState.setOnPageStateClickListener(object : PageStateLayout.OnPageStateClickListener {
            override fun onDataErrorClick() {
                initData()
            }

            override fun onEmptyClick() {
                initData()
            }

            override fun onNetErrorClick() {
                initData()
            }
        })
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
