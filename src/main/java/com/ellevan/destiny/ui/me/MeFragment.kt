package com.ellevan.destiny.ui.me

import app.common2.ActivityNavigator
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.common.setThrottledClickListener
import com.ellevan.baselibrary.base.mvvm.BaseVMBindingFragment
import com.ellevan.destiny.R
import com.ellevan.destiny.databean.event.SystemMsgUnreadChangeEvent
import com.ellevan.destiny.databean.event.UserAccountChangeEvent
import com.ellevan.destiny.databean.event.UserInfoPreFixEvent
import com.ellevan.destiny.ui.login.LoginTypeDialog
import com.ellevan.destiny.ui.me.setting.SettingActivity
import com.ellevan.destiny.utils.FlowBus
import app.common2.AppUtils2
import app.core.AppUtils
import app.databinding.FragmentMeBinding
import app.env.UserAccountManager
import app.observer.LiveDataObserver
import app.settings.AppConfig
import app.settings.MmkvSettings
import app.ui.expandTouchArea
import app.ui.getStringArrayRes
import app.ui.setVisibleOrGone
import java.util.Calendar
import java.util.Date

class MeFragment : BaseVMBindingFragment<MeViewModel, FragmentMeBinding>() {

    override fun getViewModelClass() = MeViewModel::class.java

    /** The tab fragments the pager holds now, also those it restored without createFragment. */
    val fragments: List<MeNovelListFragment>
        get() = childFragmentManager.fragments.filterIsInstance<MeNovelListFragment>()

    override fun initData() {
        refreshUserInfo()
        mViewModel.loadUserAccount()

        // 获取当前日期
        val currentDate = Date()
        val calendar = Calendar.getInstance()
        calendar.time = currentDate
        val monthIndex = calendar.get(Calendar.MONTH) // 0-11表示1-12月
        val day = calendar.get(Calendar.DAY_OF_MONTH) // 1-31

        // 拼接日期文本（结果未使用）
        val dateText = "${day} ${AppConfig.monthNames[monthIndex]}"
    }

    override fun initViewId() {
        FlowBus.getOrCreateBus(UserAccountChangeEvent::class.java)
            .observe(this) {
                refreshUserInfo()
            }
        FlowBus.getOrCreateBus(SystemMsgUnreadChangeEvent::class.java)
            .observe(this) {
                refreshMessageBadge()
            }
        FlowBus.getOrCreateBus(UserInfoPreFixEvent::class.java)
            .observe(this) {
                it.user_avatar_file?.let { it1 ->
                    AppUtils2.loadUrl(
                        mBinding.ivAvatar,
                        it1.absolutePath
                    )
                }
                it.user_avatar?.let { it1 ->
                    AppUtils2.loadImage(
                        mBinding.ivAvatar,
                        it1
                    )
                }
                it.user_name?.let { it1 ->
                    mBinding.tvUserName.text = it1
                }
            }
    }

    override fun initListener() {
        mBinding.run {
            tvTouristTip.setThrottledClickListener { }
            flAvatar.setThrottledClickListener {
                if (!UserAccountManager.isAppReady()) {
                    LoginTypeDialog().showSafely(childFragmentManager)
                }
            }

            // 消息按钮点击事件
            llMessage.setThrottledClickListener {
                ActivityNavigator.openSystemMessage(requireContext())
            }

            // 设置按钮点击事件
            ivSetting.expandTouchArea(AppUtils.getDimensionPx( 10)){
                val context = requireContext()
                context.startActivity(Intent(context, SettingActivity::class.java))
            }
        }
    }

    override fun initView(view: View) {
        mBinding.run {
            vpNovel.offscreenPageLimit = 1
            vpNovel.adapter = object : FragmentStateAdapter(this@MeFragment) {

                override fun getItemCount(): Int = 2

                override fun createFragment(position: Int): Fragment {
                    val fragment = MeNovelListFragment().apply {
                        this.page = when(position){
                            0-> 1
                            else-> 2
                        }
                    }
                    return fragment
                }
            }
            tlNavigation.setupWithViewPager(vpNovel, getStringArrayRes(R.array.me_tab_title, requireContext()))
        }
    }

    override fun initEvents() {
        mViewModel.loadUserAccount()
        fragments.forEach {
            if (it.isAdded) {
                it.initEvents()
            }
        }
    }

    override fun observeData() {
        super.observeData()
        mViewModel.statusLiveData.observe(viewLifecycleOwner, LiveDataObserver(this, 7))
    }

    fun refreshUserInfo() {
        UserAccountManager.getUserAccount()?.let { userAccount ->
            userAccount.account?.let { account ->
                // 加载头像
                AppUtils2.loadImage(
                    mBinding.ivAvatar,
                    account.avatar
                )

                // 设置登录类型图标
                val iconResId = when (MmkvSettings.loginType) {
                    1 -> R.mipmap.logo_facebook
                    2 -> R.mipmap.logo_google
                    else -> 0
                }

                if (iconResId == 0) {
                    mBinding.ivLoginType.setVisibility(View.GONE)
                } else {
                    mBinding.ivLoginType.setVisibility(View.VISIBLE)
                    mBinding.ivLoginType.setImageResource(iconResId)
                }

                // 设置用户名和ID
                mBinding.tvUserName.text = account.user_name
                mBinding.tvUserId.text = "ID:${account.present_id}"

                // 设置游客标签可见性
                mBinding.run {
                    tvTouristTip.setVisibleOrGone(!UserAccountManager.isAppReady())
                }

                // 更新消息红点
                refreshMessageBadge()
            }
        }
    }

    private fun refreshMessageBadge() {
        // 获取未读消息数量
        val unreadCount = MmkvSettings.systemMsgUnreadCount

        // 更新UI显示
        mBinding.run {
            // 显示/隐藏消息指示器和数量
            ivMessageArrow.setVisibleOrGone(unreadCount <= 0)
            tvMessageNum.setVisibleOrGone(unreadCount > 0)

            // 设置未读消息数量
            tvMessageNum.text = "$unreadCount"
        }
    }

    companion object{
        const val DEFAULT_VALUE = 0
    }
    override fun getLayoutId(): Int = R.layout.fragment_me
}
