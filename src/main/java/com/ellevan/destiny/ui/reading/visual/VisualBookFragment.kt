/*
 * Shows a swipe-to-refresh list of visual books inside a page-state layout. Loading starts in
 * initData, and the ViewModel's chapterListLive results go to a LiveDataObserver. Reloads happen
 * on pull-to-refresh, on taps on the error and empty states, and on each LoginEvent.
 */
package com.ellevan.destiny.ui.reading.visual

import android.view.View
import app.bookcatalog.VisualBookAdapter
import com.ellevan.baselibrary.base.mvvm.BaseVMBindingFragment
import com.ellevan.baselibrary.widget.pagestatelayout.PageStateLayout
import com.ellevan.destiny.R
import com.ellevan.destiny.databean.event.LoginEvent
import com.ellevan.destiny.ui.reading.visual.viewmodel.VisualBookViewModel
import com.ellevan.destiny.utils.FlowBus
import app.databinding.PageStateSwipeRecyclerBinding
import app.observer.LiveDataObserver

class VisualBookFragment : BaseVMBindingFragment<VisualBookViewModel,PageStateSwipeRecyclerBinding>(){


    val adapter : VisualBookAdapter by lazy { VisualBookAdapter() }
    override fun getViewModelClass(): Class<VisualBookViewModel> = VisualBookViewModel::class.java

    override fun getLayoutId(): Int = R.layout.fragment_visual_book

    override fun initData() {
        mBinding.pslState.showLoading()
        mViewModel.loadBooks()
    }

    override fun initListener() {

        // Reloads without switching to the loading state, so the list stays visible while the
        // refresh spinner shows.
        mBinding.refresh.setOnRefreshListener { mViewModel.loadBooks() }
        mBinding.pslState.setOnPageStateClickListener(object : PageStateLayout.OnPageStateClickListener{
            // Goes through initData so the loading state is shown again before retrying.
            override fun onNetErrorClick() { initData() }
            override fun onDataErrorClick() { initData() }
            override fun onEmptyClick() { initData() }
        })
    }

    override fun initView(view: View) {
        mBinding.refresh.setColorSchemeResources(R.color.primary)
        mBinding.recycler.adapter = adapter
    }

    override fun observeData() {
        super.observeData()
        mViewModel.chapterListLive.observe(viewLifecycleOwner , LiveDataObserver(this, 12))
    }

    override fun initViewId() {
        FlowBus.getOrCreateBus(LoginEvent::class.java)
            .observe (this){
            mViewModel.loadBooks()
        }
    }
}
