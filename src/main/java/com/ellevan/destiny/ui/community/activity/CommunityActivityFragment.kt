package com.ellevan.destiny.ui.community.activity

import adapter.AdvertAdapter
import android.view.View
import com.ellevan.baselibrary.base.mvvm.BaseVMBindingFragment
import com.ellevan.baselibrary.widget.pagestatelayout.PageStateLayout
import com.ellevan.destiny.R
import com.ellevan.destiny.databean.event.LoginEvent
import com.ellevan.destiny.utils.FlowBus
import app.core.AppUtils
import app.databinding.ListPageBinding2
import app.common2.SpacingItemDecoration

/**
 * 跟经社区的活动
 */
class CommunityActivityFragment:BaseVMBindingFragment<CommunityActivityViewModel, ListPageBinding2>() {

    override val viewModelClass: Class<CommunityActivityViewModel> = CommunityActivityViewModel::class.java
    private val adapterLazy = lazy { AdvertAdapter() }
    val adapter: AdvertAdapter by adapterLazy

    override fun initView(view: View) {
        binding.refreshLayout.setColorSchemeResources(R.color.theme_primary)
        //给此列表设置间距
        binding.list.addItemDecoration(SpacingItemDecoration(
            AppUtils.dpToPx(14),
            AppUtils.dpToPx(14),
            AppUtils.dpToPx(6),
            AppUtils.dpToPx(8)
        ))
        binding.list.adapter = adapter
    }

    override fun initListener() {
        binding.refreshLayout.setOnRefreshListener { initData() }
        binding.pageState.setOnPageStateClickListener(object : PageStateLayout.OnPageStateClickListener{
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
        binding.pageState.showLoading()
        viewModel.loadAdverts()
    }

    override fun observeData() {
        super.observeData()
        viewModel.adverts.observe(viewLifecycleOwner) { data ->
            data?.let { adapter.submitList(it) } ?: binding.pageState.showDataError()
        }
    }

    override fun getLayoutId() = R.layout.list_page

    override fun initViewId() {
        FlowBus.getOrCreateBus(LoginEvent::class.java).observe(this){
            viewModel.loadAdverts()
        }
    }

    override fun initEvents() {
        viewModel.loadAdverts()
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
