/*
 * Shows a banner above a task list, inside pull-to-refresh and a page-state layout. initData
 * fetches the banner adverts directly through RequestLauncher and hands them to the banner view.
 * initEvents launches a task fetch in viewModelScope, whose response and error handlers act on the
 * view model. observeData then turns taskList into content or the data-error state. Refresh and
 * retry clicks reload both the banner and the tasks. Login events, task-refresh events and every
 * onResume reload only the tasks.
 */
package com.ellevan.destiny.ui.community.task

import app.observer.LiveDataObserver
import analytics.AnalyticsTracker
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.viewModelScope
import app.api.ApiServiceFactory
import app.api.RequestLauncher
import com.ellevan.baselibrary.base.mvvm.BaseVMBindingFragment
import com.ellevan.baselibrary.dialog.BlackStatusBarLoadingDialog
import com.ellevan.baselibrary.dialog.LoadingDialog
import com.ellevan.baselibrary.widget.pagestatelayout.PageStateLayout
import com.ellevan.destiny.R
import com.ellevan.destiny.databean.AdvertBean
import com.ellevan.destiny.databean.event.LoginEvent
import com.ellevan.destiny.databean.event.TaskRefreshEvent
import com.ellevan.destiny.databean.execute
import com.ellevan.destiny.utils.FlowBus
import app.databinding.BannerPageBinding
import app.task.ui.TaskErrorHandler
import app.task.ui.TaskResponseHandler
import app.api.request.ApiErrorForwarder
import app.api.request.TaskFetchTask

//跟经社区的任务
class TaskFragment : BaseVMBindingFragment<TaskViewModel, BannerPageBinding>() {

    private val TAG = "TaskFragment"
    override fun getViewModelClass(): Class<TaskViewModel> = TaskViewModel::class.java
    /**
     * The container is read from the binding on first access, so it must not be touched before
     * mBinding is set.
     */
    private val rootLayoutLazy = lazy { mBinding.container }
    val rootLayout: LinearLayout by rootLayoutLazy

    override fun getLayoutId() = R.layout.fragment_community_task

    override fun initView(view: View) {
        mBinding.swipeRefresh.setColorSchemeResources(R.color.theme_primary)
        // A page-view event with no parameters is recorded each time the view is set up.
        AnalyticsTracker.recordEvent("task_view_page", null)
    }

    override fun initData() {
        // This loading state is cleared only by the taskList observer, never by the banner request
        // below.
        mBinding.pslState.showLoading()
        //13 为banner广告位id
        RequestLauncher.launchRequest({
            val advertList: AdvertBean? = ApiServiceFactory.createService().getAdvert(13).execute()
            // A null response passes null to setBanners, as the failure branch does.
            mBinding.bannerView.setBanners(advertList?.advent_list)
        }, {
            mBinding.bannerView.setBanners(null)
        })
    }

    override fun initViewId() {
        FlowBus.getOrCreateBus(LoginEvent::class.java).observe(this){
            initEvents()
        }
        FlowBus.getOrCreateBus(TaskRefreshEvent::class.java).observe(this) {
            initEvents()
        }
    }

    override fun initListener() {
        // The spinner set by refresh is stopped only when taskList next emits, not when the banner
        // finishes.
        mBinding.swipeRefresh.setOnRefreshListener { initData(); initEvents() }
        mBinding.pslState.setOnPageStateClickListener(object : PageStateLayout.OnPageStateClickListener{
            override fun onDataErrorClick() {
                initData(); initEvents()
            }

            override fun onEmptyClick() {
                initData(); initEvents()
            }

            override fun onNetErrorClick() {
                initData(); initEvents()
            }
        })
    }

    override fun initEvents() {
        mViewModel.run {
            //获取任务列表
            RequestLauncher.launchRequest(TaskFetchTask(TaskResponseHandler(this)), TaskErrorHandler(this), scope = viewModelScope).let { addJob(it) }
        }
    }

    override fun observeData() {
        super.observeData()
        mViewModel.taskList.observe(viewLifecycleOwner) { data ->
            mBinding.swipeRefresh.isRefreshing = false
            data?.let {
                mBinding.pslState.showContent()
                // A non-null list shows content and is passed on to a LiveDataObserver built for
                // this fragment.
                LiveDataObserver(this@TaskFragment, 4).onChanged(it)
            } ?: mBinding.pslState.showDataError()
        }
    }

    override fun onResume() {
        super.onResume()
        // The task list is fetched again each time the fragment resumes, in addition to the
        // event-driven reloads.
        initEvents()
    }

    /**
     * The fragment supplies its own loading-dialog type instead of the base one.
     */
    override fun createLoadingDialog(): LoadingDialog = BlackStatusBarLoadingDialog()

    private companion object {
        const val DEFAULT_INDEX = 0
    }
}
