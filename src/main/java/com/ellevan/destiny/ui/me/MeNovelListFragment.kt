/*
 * Shows the user's novels in a two-column grid and switches a page-state layout between loading,
 * error, empty and content. The page number kept in the fragment arguments selects which request
 * MeNovelViewModel makes. initData shows the loading state and starts that request, and the view
 * model's novelList LiveData drives what is shown next. A null list means the request failed and
 * an empty list shows the empty state; any other list replaces the adapter's items.
 */
package com.ellevan.destiny.ui.me

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import app.common2.SpacingItemDecoration
import app.core.AppUtils
import adapter.NovelListAdapter
import app.databinding.MeNovelListBinding
import com.ellevan.baselibrary.base.mvvm.BaseVMBindingFragment
import com.ellevan.baselibrary.widget.pagestatelayout.PageStateLayout
import com.ellevan.destiny.R

class MeNovelListFragment : BaseVMBindingFragment<MeNovelViewModel, MeNovelListBinding>() {

    override fun getViewModelClass() =
        MeNovelViewModel::class.java

    override fun getLayoutId() = R.layout.fragment_me_novel_list

    override fun initView(v: View) {
        // AppUtils.getDimensionPx(6) is passed for all four sides, so every grid cell gets the
        // same spacing.
        mBinding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        mBinding.recyclerView.addItemDecoration(SpacingItemDecoration(AppUtils.getDimensionPx(6), AppUtils.getDimensionPx(6), AppUtils.getDimensionPx(6), AppUtils.getDimensionPx(6)))
        mBinding.recyclerView.adapter = adapter
    }

    override fun initData() {
        mBinding.pslState.showLoading()
        mViewModel.loadNovels(page)
    }

    override fun initListener() {
        // All three retry actions go through initData, so the loading state is shown again before
        // the new request starts.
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

    override fun initEvents() {
        mViewModel.loadNovels(page)
    }

       override fun observeData() {
        super.observeData()
        // Null is what the view model posts from its error callback, so it is checked before
        // isEmpty to tell a failure apart from an empty result.
        mViewModel.novelList.observe(viewLifecycleOwner, Observer { response ->
            if (response == null) {
                mBinding.pslState.showError()
                return@Observer
            }

            if (response.isEmpty()) {
                mBinding.pslState.showEmpty()
                return@Observer
            }

            mBinding.pslState.showContent()
            // Clearing first makes each delivered list replace what is shown rather than extend
            // it, so a reload does not duplicate items.
            adapter.removeAll()

            adapter.addAll(response)
        })
    }

    /**
     * Created on first use in initView and reused by every later delivery of novelList.
     */
    val adapter: NovelListAdapter by lazy { NovelListAdapter() }

    /** The tab: 1 the books read, 2 the liked ones; kept in the arguments, so a restored tab stays the same. */
    var page: Int
        get() = arguments?.getInt("page", 1) ?: 1
        set(value) { arguments = Bundle().apply { putInt("page", value) } }


    companion object {
        const val DEFAULT_VALUE = 0
    }
}
