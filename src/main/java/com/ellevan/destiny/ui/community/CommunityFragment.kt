package com.ellevan.destiny.ui.community

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ellevan.baselibrary.base.mvvm.BaseVMBindingFragment
import com.ellevan.destiny.R
import com.ellevan.destiny.databean.event.TaskUnDoneMsgChangeEvent
import com.ellevan.destiny.ui.community.activity.CommunityActivityFragment
import com.ellevan.destiny.ui.community.task.TaskFragment
import com.ellevan.destiny.utils.FlowBus
import app.databinding.FragmentCommunityBinding
import kotlinx.coroutines.delay
import app.settings.MmkvSettings
import app.ui.getStringArrayRes
import app.ui.launchInLifecycle

/**
 * 跟经的社区
 */
class CommunityFragment: BaseVMBindingFragment<CommunityViewModel, FragmentCommunityBinding>(){
    private var activityFragment: CommunityActivityFragment? = null  //活动
    private var taskFragment: TaskFragment? = null //任务
    var initialPage = 0  //默认显示的页面（活动）
    override fun getViewModelClass(): Class<CommunityViewModel> = CommunityViewModel::class.java
    override fun initView(view: View) {
        // With only two pages, a limit of 1 keeps the page that is not showing alive as well.
        mBinding.viewPager.offscreenPageLimit = 1
        mBinding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() =  2
            // The adapter can call this again after a page is destroyed, so the fields only ever
            // hold the latest instance of each page.
            override fun createFragment(position: Int): Fragment {
                return if (position == 0) {
                    activityFragment = CommunityActivityFragment()
                    activityFragment!!
                } else {
                    taskFragment = TaskFragment()
                    taskFragment!!
                }
            }
        }
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager,getStringArrayRes(R.array.community_tab_title, requireContext()));

        launchInLifecycle {
            // 延迟 100ms 后切换到初始页面
            delay(100)
            mBinding.viewPager.currentItem = initialPage;
        }
        // The dot on the second (task) tab follows the stored undone flag, and the bus observer
        // below refreshes it.
        mBinding.tabLayout.setSecondDotVisible(MmkvSettings.isTaskUnDone())
    }

    override fun getLayoutId() = R.layout.fragment_community

    override fun initViewId() {
        FlowBus.getOrCreateBus(TaskUnDoneMsgChangeEvent::class.java)
            .observe(this) {
                mBinding.tabLayout.setSecondDotVisible(MmkvSettings.isTaskUnDone())
            }
    }
}
