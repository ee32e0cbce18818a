package com.ellevan.destiny.ui.me

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import adapter.ItemSpacingDecoration
import adapter.NovelListAdapter
import app.databinding.MeNovelListBinding
import com.ellevan.baselibrary.base.mvvm.BaseVMBindingFragment
import com.ellevan.baselibrary.widget.pagestatelayout.PageStateLayout
import com.ellevan.destiny.R

class MeNovelListFragment : BaseVMBindingFragment<MeNovelViewModel, MeNovelListBinding>() {

    override fun getViewModelClass() =
        MeNovelViewModel::class.java

    override fun getLayoutId() = R.layout.me_novel_list

    override fun initView(v: View?) {
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.recyclerView.addItemDecoration(ItemSpacingDecoration())
        binding.recyclerView.adapter = adapter
    }

    override fun initData() {
        PageStateLayout.showLoading(binding.pageState)
        viewModel.loadNovels(page)
    }

    override fun initListener() {
        binding.pageState.setOnPageStateClickListener(object : PageStateLayout.OnPageStateClickListener {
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

    override fun initEvents() {
        viewModel.loadNovels(page)
    }

       override fun observeData() {
        super.observeData()
        viewModel.novelList.observe(viewLifecycleOwner, Observer { response ->
            if (response == null) {
                if (page == 1) {
                    PageStateLayout.showError(binding.pageState)
                }
                return@Observer
            }

            if (page == 1 && response.isEmpty()) {
                PageStateLayout.showEmpty(binding.pageState)
                return@Observer
            }

            if (page == 1) {
                adapter.removeAll()

            }

            adapter.addAll(response)
        })
    }

    val adapter: NovelListAdapter by lazy { NovelListAdapter() }

    var page = 1


    companion object {
        const val DEFAULT_VALUE = 0
    }
}
