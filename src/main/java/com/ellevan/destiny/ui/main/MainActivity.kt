/*
 * Hosts the main tabbed screen. It builds one fragment and one tab view per configured tab, and
 * switches tabs by hiding every added fragment and showing the chosen one. It keeps the currency
 * header and the tab badges in sync with FlowBus events by reading the stored values in
 * MmkvSettings. On start it fires account, task and service requests and may show a gift dialog.
 * It also logs a one-time next-day retention event, guarded by a stored flag, and handles a
 * double-press exit and pending notification deep links.
 */
package com.ellevan.destiny.ui.main

import analytics.FirebaseAnalyticsHelper
import android.content.Intent
import android.util.SparseArray
import androidx.lifecycle.lifecycleScope
import app.api.ApiServiceFactory
import app.api.RequestLauncher
import com.gyf.immersionbar.ImmersionBar
import com.ellevan.baselibrary.base.BaseFragment
import com.ellevan.baselibrary.base.mvvm.BaseVMBindingActivity
import com.ellevan.destiny.R
import com.ellevan.destiny.databean.TaskResponse
import com.ellevan.destiny.databean.event.SystemMsgUnreadChangeEvent
import com.ellevan.destiny.databean.event.TaskUnDoneMsgChangeEvent
import com.ellevan.destiny.databean.event.UserCurrencyChangeEvent
import com.ellevan.destiny.databean.execute
import com.ellevan.destiny.service.AccountPollingService
import com.ellevan.destiny.ui.main.viewmodel.MainViewModel
import com.ellevan.destiny.ui.me.MeFragment
import com.ellevan.destiny.ui.widget.MainTabItemView
import com.ellevan.destiny.utils.FlowBus
import app.common.KeyValueStore
import app.common.setThrottledClickListener
import app.common2.AppUtils2
import app.common2.DeepLinkRouter
import app.core.AppUtils
import app.databinding.HeaderSwitchBinding
import app.env.ApiErrorIgnorer
import app.env.UserAccountFetcher
import app.env.UserAccountManager
import app.ui.handlers.TabSwitchListener
import app.api.request.ServiceCallAction
import app.settings.AppConfig
import app.settings.MmkvSettings
import app.ui.dpToPx
import app.ui.setVisibleOrGone
import java.lang.ref.WeakReference
import java.util.Calendar

class MainActivity : BaseVMBindingActivity<MainViewModel, HeaderSwitchBinding>() {
    override fun getViewModelClass() = MainViewModel::class.java

    private val tag = MainActivity::class.java.simpleName

    /**
     * Filled in initView in the order of AppConfig.mainTabs, skipping tabs whose fragment could
     * not be built. showFragment and onNewIntent index into it by position.
     */
    val fragments: MutableList<BaseFragment> = ArrayList()

    // 双击退出
    private var lastBackPressTime: Long = 0

    override fun initData() {
        // Failures of the account fetch go to ApiErrorIgnorer instead of being shown.
        RequestLauncher.launchRequest(UserAccountFetcher(), ApiErrorIgnorer)
        RequestLauncher.launchRequest({
            // Runs in lifecycleScope, so the request is tied to the activity's lifecycle; its
            // error handler is empty.
            val response: TaskResponse? = ApiServiceFactory.createService().getTasks().execute()
            // 找到第一个包含 task_id 为 1003 的任务，状态为 1 时弹出新手礼包
            val newUserTask = response?.user_tasks?.takeIf { it.isNotEmpty() }
                ?.firstNotNullOfOrNull { task -> task.task_detail?.find { it.task_id == 1003 } }
                ?.takeIf { it.state == 1 }
            newUserTask?.let {
                NewUserGiftDialog(it).showSafely(this@MainActivity.supportFragmentManager)
            }
        }, {}, scope = lifecycleScope)
        RequestLauncher.launchRequest(ServiceCallAction())
    }

    override fun initEvents() {
        FlowBus.getOrCreateBus(UserCurrencyChangeEvent::class.java).observe(this) {
            bindHeaderCurrency()
        }

        // The badge count comes from MmkvSettings, not from the event object, so the event only
        // acts as a refresh signal.
        FlowBus
            .getOrCreateBus(SystemMsgUnreadChangeEvent::class.java)
            .observe(this) { event ->
                tabViews[R.id.rb_mine].setUnreadCount(MmkvSettings.systemMsgUnreadCount)
            }

        FlowBus
            .getOrCreateBus(TaskUnDoneMsgChangeEvent::class.java)
            .observe(this) { event ->
                val tabView = tabViews[R.id.rb_home]
                // Like the unread badge, the red dot reads the stored flag rather than the event
                // payload.
                val isTaskUndone = MmkvSettings.taskUnDone
                tabView.mBinding.redDot.apply {
                    // Forces the dot to an 8 dp square before toggling its visibility.
                    layoutParams = layoutParams.apply {
                        height = dpToPx(8, context)
                        width = dpToPx(8, context)
                    }
                    this.setVisibleOrGone(isTaskUndone)
                }
            }
    }
    override fun initView() {
        bindHeaderCurrency()
        // Held weakly, so the companion reference does not keep a finished activity in memory.
        instance = WeakReference(this)
        val tabsList = mutableListOf<MainTabItemView>()
        // Cleared so that running initView again does not append duplicate fragments.
        fragments.clear()

        AppConfig.mainTabs.forEach { tabBean ->
            try {
                // 1. 实例化 Fragment
                val fragment = tabBean.fragmentClass.getConstructor()?.newInstance() as BaseFragment?
                if (fragment != null) {
                    fragments.add(fragment)
                    // Keyed by tab bean id, while fragments is keyed by position.
                    fragmentsById[tabBean.id] = fragment
                }
                // 2. 创建 Tab View
                val tabView = MainTabItemView(this, null).apply {
                    this.tabBean = tabBean
                    mBinding.title.text = tabBean.name
                    updateSelectedState(false)

                    // 如果需要设置小红点
                    if (tabBean.id == R.id.rb_mine) {
                        setUnreadCount(
                            MmkvSettings.systemMsgUnreadCount
                        )
                    }
                }
                tabsList.add(tabView)
                // The bus observers look up tab views here by tab id.
                tabViews.put(tabBean.id, tabView)
            } catch (e: Exception) {
                // 实例化失败的选项卡直接跳过
            }
        }

        // 3. 将 View 塞入 SwitchTab
        mBinding.tabs.apply {
            tabs = tabsList
        }

        // 默认显示索引为 1 的选项卡
        mBinding.tabs.setTabChangeListener(TabSwitchListener(this))
        // If fewer than two fragments exist, showFragment returns without changing anything.
        showFragment(1)
        mBinding.tabs.selectTab(1)

        // 安装后
        if (!KeyValueStore.getBoolean(KeyValueStore.accessor.store, "HAS_EVENT_NEXT_DAY_ACTIVE")) {
            // 1. 准备数据
            val nowTimestamp = System.currentTimeMillis()
            // The registration time in epoch milliseconds; it is compared with the current time by
            // calendar day, not by 24-hour periods.
            val registerTimestamp = UserAccountManager.getRegisterTime()

            // 2. 获取核心日历对象
            val startCalendar = Calendar.getInstance().apply { timeInMillis = registerTimestamp }
            val endCalendar = Calendar.getInstance().apply { timeInMillis = nowTimestamp }

            // 3. 获取“年内天数” (1-366)
            val startDay = startCalendar.get(Calendar.DAY_OF_YEAR)
            val endDay = endCalendar.get(Calendar.DAY_OF_YEAR)

            // 4. 计算真实天数差
            val diffDay = if (startCalendar.get(Calendar.YEAR) == endCalendar.get(Calendar.YEAR)) {
                // --- 场景一：同一年内 ---
                // 直接相减即可，比如 今年第300天 - 今年第2天 = 298
                endDay - startDay
            } else {
                // --- 场景二：跨年了 (例如 2023-12-31 到 2024-01-01) ---
                // 逻辑：从 注册年 遍历到 现在年，累加每一年的总天数

                var totalDays = 0

                // 比如从 2023 年到 2024 年，循环一次
                for (year in startCalendar.get(Calendar.YEAR) until endCalendar.get(Calendar.YEAR)) {
                    totalDays += if (isLeapYear(year)) 366 else 365
                }

                // 最终结果 = 整年的累计天数 + (现在的天数 - 注册时的天数)
                // 比如：(365) + (1月1号的1 - 12月31号的365) = 365 + (1 - 365) = 1
                totalDays + (endDay - startDay)
            }

            // --- 判断逻辑 ---
            when {
                // Once the difference reaches 1 or more, the flag is stored, so this block never
                // runs again.
                diffDay == 1 -> {
                    // 正好是次日
                    FirebaseAnalyticsHelper
                        .logFirebaseEvent("retained_1", null)
                    KeyValueStore.accessor.store.put("HAS_EVENT_NEXT_DAY_ACTIVE", true)
                }

                diffDay > 1 -> {
                    // 超过次日（比如后天），不再触发，并存 true 防止后续重新判断
                    KeyValueStore.accessor.store.put("HAS_EVENT_NEXT_DAY_ACTIVE", true)
                }

                else -> {
                    // diffDay < 1，比如还没跨天，不做处理，等明天
                }
            }
        }
    }

    private val tabViews = SparseArray<MainTabItemView>()
    val fragmentsById = mutableMapOf<Int, BaseFragment>()

    /**
     * Also publishes the header view through AppUtils2.headerCurrencyView so that other code can
     * refresh it.
     */
    private fun bindHeaderCurrency() {
        mBinding.header.let { headerCurrencyView ->
            AppUtils2.headerCurrencyView = headerCurrencyView
            headerCurrencyView.refresh()
            headerCurrencyView.commonBtnTicket.setThrottledClickListener {
                // 拼接 destiny://open_task_fragment?index=1 并跳转
                val params = mapOf("index" to "1")
                // Builds "?index=1" by adding "&" after each pair and then deleting the last
                // character. With an empty map, the deletion would remove the "?" itself.
                val query = StringBuilder("?")
                for ((key, value) in params) {
                    query.append(key)
                    query.append("=")
                    query.append(value)
                    query.append("&")
                }
                query.deleteCharAt(query.length - 1)
                DeepLinkRouter.route(
                    headerCurrencyView.context,
                    "destiny://" + "open_task_fragment" + query.toString()
                )
            }
        }
    }

    /**
     * 显示Fragment，并隐藏其他Fragment（使用fragment实例复用来防重置）
     *
     * @param index 索引
     */
    fun showFragment(index: Int) {
        try {
            // An index past the end does nothing. A negative index throws inside the try and is
            // swallowed.
            if (index >= fragments.size) {
                return
            }
            val transaction = supportFragmentManager.beginTransaction()
            // 隐藏其他fragment
            for (fragment in fragments) {
                if (fragment.isAdded) {
                    transaction.hide(fragment)
                }
            }
            // 显示对应fragment
            val fragment = fragments[index]
            if (!fragment.isAdded) {
                // A fragment is added only on its first show, tagged with its index as a string.
                // After that it is only hidden and shown, so its state survives tab switches.
                transaction.add(R.id.content, fragment, index.toString())
            } else {
                // 已添加过的 Fragment 通知其重新显示
                fragment.onTabResumed()
            }
            transaction.show(fragment)
            // Allows committing after the activity state is saved, at the cost of possibly losing
            // this change on restore.
            transaction.commitAllowingStateLoss()

            // The Me tab gets a light status-bar font and the alternate header icon; every other
            // tab gets dark font and the default icon.
            val isMeTab = fragment is MeFragment
            val immersionBar = ImmersionBar.with(this)
            //状态栏颜色
            immersionBar.statusBarDarkFont(!isMeTab)
            immersionBar.init()

            // 切换头部图标
            mBinding.header.setIcon(
                if (isMeTab) R.drawable.main_header_icon_02 else R.drawable.main_header_icon
            )
        } catch (_: Exception) {
        }
    }

    override fun onBackPressed() {
        val currentTime = System.currentTimeMillis()
        // Example: presses at 10000 ms and 12500 ms are 2500 apart, so the activity finishes. A
        // second press at 14000 ms instead shows the toast again and restarts the window.
        if (currentTime - lastBackPressTime <= 3000) {
            finish()
        } else {
            AppUtils.showToastResId(R.string.press_again_to_exit)
            lastBackPressTime = currentTime
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // -1 marks an intent that carries no tab index.
        val index = intent.getIntExtra("index", -1)
        when {
            index < 0 -> {
                // Without an index, only the current tab is told to refresh, provided its fragment
                // is already attached.
                val fragment = fragments[mBinding.tabs.getCurrentItem()]
                if (fragment.isAdded) {
                    fragment.onTabResumed()
                }
            }

            else -> {
                // Passes the index to the tab widget, which is expected to trigger the change
                // listener set in initView.
                selectTab(index)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume: it refreshes the account and starts the polling service.
        UserAccountManager.refreshUserAccount()
        AccountPollingService.start(this)

        MmkvSettings.notificationCommand.let { command ->
            if (!command.isNullOrEmpty()) {
                // Cleared before routing so that each stored command is handled at most once.
                MmkvSettings.notificationCommand = ""
                DeepLinkRouter.route(this, command)
            }
        }
    }

    private fun isLeapYear(year: Int): Boolean {
        // Gregorian rule: a year divisible by 4 is leap, but a year divisible by 100 is leap only
        // if it is also divisible by 400.
        return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)
    }

    companion object {
        /**
         * Null until initView runs; callers must also handle a cleared reference.
         */
        var instance: WeakReference<MainActivity>? = null
    }

    override fun getLayoutId() = R.layout.activity_main

    fun selectTab(id: Int) {
        // Skips the call when that tab is already current, so reselecting does not reload it.
        if (id != mBinding.tabs.getCurrentItem()) {
            mBinding.tabs.setCurrentItem(id)
        }
    }
}
