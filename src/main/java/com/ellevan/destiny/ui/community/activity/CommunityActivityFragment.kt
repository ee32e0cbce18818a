/*
 * Shows a pull-to-refresh list of adverts loaded by the view model, wrapped in a page-state
 * layout. initData shows the loading state and asks the view model for adverts. The observer in
 * observeData turns each result into either list content or the data-error page. Pull-to-refresh
 * and all three retry clicks go through initData. Login events and initEvents reload without
 * showing the loading state first.
 */
package com.ellevan.destiny.ui.community.activity

import adapter.AdvertAdapter
import android.view.View
import com.ellevan.baselibrary.base.mvvm.BaseVMBindingFragment
import com.ellevan.baselibrary.widget.pagestatelayout.PageStateLayout
import com.ellevan.destiny.R
import com.ellevan.destiny.databean.event.LoginEvent
import com.ellevan.destiny.utils.FlowBus
import app.core.AppUtils
import app.databinding.FragmentCommunityActivityBinding
import app.common2.SpacingItemDecoration

/**
 * 跟经社区的活动
 */
class CommunityActivityFragment:BaseVMBindingFragment<CommunityActivityViewModel, FragmentCommunityActivityBinding>() {

    override fun getViewModelClass(): Class<CommunityActivityViewModel> = CommunityActivityViewModel::class.java
    /**
     * The adapter is built on first access, which happens in initView when it is attached to the
     * list.
     */
    private val adapterLazy = lazy { AdvertAdapter() }
    val adapter: AdvertAdapter by adapterLazy

    override fun initView(view: View) {
        mBinding.refreshLayout.setColorSchemeResources(R.color.theme_primary)
        //给此列表设置间距
        mBinding.list.addItemDecoration(SpacingItemDecoration(
            AppUtils.getDimensionPx(14),
            AppUtils.getDimensionPx(14),
            AppUtils.getDimensionPx(6),
            AppUtils.getDimensionPx(8)
        ))
        mBinding.list.adapter = adapter
    }

    override fun initListener() {
        // Refresh reuses initData, so the page also switches back to its loading state while the
        // list reloads.
        mBinding.refreshLayout.setOnRefreshListener { initData() }
        mBinding.pslState.setOnPageStateClickListener(object : PageStateLayout.OnPageStateClickListener{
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

    override fun initData() {
        mBinding.pslState.showLoading()
        mViewModel.loadAdverts()
    }

    override fun observeData() {
        super.observeData()
        // The spinner is stopped on every emission, null or not, so a failed load does not leave
        // it spinning.
        mViewModel.adverts.observe(viewLifecycleOwner) { data ->
            mBinding.refreshLayout.isRefreshing = false
            // Only a null result is treated as an error; an empty but non-null list still shows
            // the content state with no rows.
            data?.let { adapter.submitList(it); mBinding.pslState.showContent() } ?: mBinding.pslState.showDataError()
        }
    }

    override fun getLayoutId() = R.layout.fragment_community_activity

    override fun initViewId() {
        // This is tied to the fragment's lifecycle rather than the view's, and each login event
        // reloads the adverts.
        FlowBus.getOrCreateBus(LoginEvent::class.java).observe(this){
            mViewModel.loadAdverts()
        }
    }

    override fun initEvents() {
        // Unlike initData, this loads without calling showLoading.
        mViewModel.loadAdverts()
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
