package app.observer

import app.settings.MmkvSettings
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.PointF
import android.os.Process
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.LayoutInflater

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil

import com.blankj.utilcode.util.SizeUtils
import com.ellevan.baselibrary.base.mvvm.BaseVMBindingActivity
import com.ellevan.baselibrary.base.mvvm.BaseVMBindingDialog
import com.ellevan.baselibrary.base.mvvm.BaseVMBindingFragment
import com.ellevan.baselibrary.widget.pagestatelayout.PageStateLayout
import com.ellevan.destiny.App
import com.ellevan.destiny.databean.MessageModel
import com.ellevan.destiny.databean.MessageResponse
import com.ellevan.destiny.databean.TaskBean
import com.ellevan.destiny.databean.event.TaskRefreshEvent
import com.ellevan.destiny.http.ApiException
import com.ellevan.destiny.service.AccountPollingService
import com.ellevan.destiny.ui.community.activity.CommunityActivityFragment
import com.ellevan.destiny.ui.community.task.TaskFragment
import com.ellevan.destiny.ui.community.task.TaskRewardDialog
import com.ellevan.destiny.ui.community.widget.TaskDetailView
import com.ellevan.destiny.ui.main.LaunchActivity
import com.ellevan.destiny.ui.me.MeFragment
import com.ellevan.destiny.ui.me.MeNovelListFragment
import com.ellevan.destiny.ui.me.message.MessageActivity
import com.ellevan.destiny.ui.me.setting.EditUsernameDialog
import com.ellevan.destiny.ui.me.setting.SettingActivity
import com.ellevan.destiny.ui.reading.visual.VisualBookFragment
import com.ellevan.destiny.utils.FlowBus
import com.ellevan.destiny.widget.CommonCurrencyBtn
import com.ellevan.destiny.widget.dialog.CommonDialog

import app.ui.setVisibleOrGone
import app.ui.DiffItemCallback
import app.ui.handlers.LaunchDialogConfirmListener
import app.ui.handlers.AppExitAction
import app.core.AppUtils
import app.common.FontLoader
import app.databinding.TextRowBinding
import app.env.UserAccountManager
import app.common2.AppUtils2
import app.common2.ActivityNavigator
import app.api.RequestLauncher
import app.api.request.FetchAppConfigAction
import app.api.request.EngineUpdateCoroutine
import app.api.request.ApiErrorForwarder
import app.engine.EngineUpdateLauncher
import app.animation.BezierEvaluator
import app.task.ui.TaskDetailHandler
import app.task.ui.AnimatorUpdateHandler
import app.task.ui.RewardAnimatorListener
import app.task.detail.RewardClickListener
import app.task.detail.RewardClaimListener
import pay.GooglePayManager
import pay.BillingAvailability
import pay.RetryConnectionAction
import pay.AppInitFinished
import com.ellevan.destiny.R

/*
 * 通用 LiveData 观察者，根据 kind 把数据变化分派给不同页面处理。
 */
class LiveDataObserver(@JvmField val target: Any, @JvmField val kind: Int) : Observer<Any?> {

    /**
     * Chooses a branch by the kind fixed at construction. Each branch casts target and value to
     * the types that branch expects, so a target or value of the wrong type fails at the cast. The
     * unchecked list casts are why the warning is suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        // Kinds 0 to 11 each handle one screen. Any other kind, including a negative one, falls to
        // the last branch, which treats target as a VisualBookFragment.
        when (kind) {
            // 处理Activity基类的展示加载弹窗
            0 -> {
                // Kinds 0 to 2 need a non-null Boolean value. A null value throws at the non-null
                // cast instead of hiding the loading dialog.
                val activity = target as BaseVMBindingActivity<*, *>
                val shouldShow = value as Boolean
                activity.showLoadingDialog(shouldShow)
            }
            // 处理Dialog基类的展示加载弹窗
            1 -> {
                val dialog = target as BaseVMBindingDialog<*, *>
                val shouldShow = value as Boolean
                dialog.showLoadingDialog(shouldShow)
            }
            // 处理Fragment基类的展示加载弹窗
            2 -> {
                val fragment = target as BaseVMBindingFragment<*, *>
                val shouldShow = value as Boolean
                fragment.showLoadingDialog(shouldShow)
            }

            //处理动态列表
            3 -> {
                val fragment = target as CommunityActivityFragment
                // Only the list itself is checked at runtime, not its element type. A null list is
                // allowed and is handled the same way as an empty one.
                val list = value as List<Nothing>?
                fragment.mBinding.refreshLayout.setRefreshing(false)
                // An empty or null list shows the empty page and returns before the adapter is
                // touched, so the adapter's previous items are not cleared here.
                if (list.isNullOrEmpty()) {
                    fragment.mBinding.pslState.showEmpty()
                    return
                }

                fragment.mBinding.pslState.showContent()

                val oldList = fragment.adapter.items
                // The diff is worked out and dispatched against the adapter's current items first.
                // Only then are those items swapped for the new list.
                val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(DiffItemCallback(oldList, list))
                diffResult.dispatchUpdatesTo(fragment.adapter)
                fragment.adapter.items.clear()
                fragment.adapter.items.addAll(list)
            }
            //处理任务列表
            4 -> {
                val fragment = target as TaskFragment
                // Each TaskBean becomes one inflated group row titled with its task_group. Each
                // entry in its task_detail becomes a TaskDetailView child inside that group.
                val list = value as List<TaskBean>?
                fragment.mBinding.swipeRefresh.setRefreshing(false)
                if (list.isNullOrEmpty()) {
                    fragment.mBinding.pslState.showEmpty()
                    return
                }

                fragment.mBinding.pslState.showContent()
                // The whole task layout is rebuilt on every change. The previous groups are
                // removed first so that repeated updates don't stack duplicate groups.
                fragment.rootLayout.removeAllViews()

                list.forEach { taskBean ->
                    val taskGroupBinding: TextRowBinding =
                        DataBindingUtil.inflate(
                            LayoutInflater.from(fragment.rootLayout.context),
                            R.layout.item_task_group,
                            fragment.rootLayout,
                            false
                        )
                    taskGroupBinding.tvGroupTitle.text = taskBean.task_group
                    taskGroupBinding.group.removeAllViews()
                    val context = taskGroupBinding.group.context

                    // A null task_detail leaves the group showing only its title, with no task
                    // rows.
                    taskBean.task_detail?.forEach { taskDetail ->
                        val view =
                            TaskDetailView(context, null).apply {
                                mBinding.tvTaskTitle.text = taskDetail.title
                                // Progress text needs both proc and goal. For example, proc 3 and
                                // goal 5 are passed in that order to task_progress_format. If
                                // either is null, the status view is hidden.
                                if(taskDetail.proc != null && taskDetail.goal != null){
                                    mBinding.tvTaskStatus.text = String.format(
                                        AppUtils.getStringRes(R.string.task_progress_format),
                                        taskDetail.proc,
                                        taskDetail.goal
                                    )
                                }else{
                                    mBinding.tvTaskStatus.setVisibleOrGone(false)
                                }

                                // A state of 1 shows only the claim button and a state of 0 shows
                                // only the go button. Any other state, including null, hides both.
                                mBinding.tvTaskGetRewardBtn.setVisibleOrGone(taskDetail.state == 1)
                                mBinding.tvTaskGoBtn.setVisibleOrGone(taskDetail.state == 0)

                                val rewards = taskDetail.reward_List
                                if (!rewards.isNullOrEmpty()) {
                                    // 先用图片资源 id 作占位文本，再替换成对应图片
                                    val rewardText = StringBuilder()
                                    for (reward in rewards) {
                                        // A reward_prop_id of 1 maps to the gem icon, 2 to the key
                                        // and 0 to the ticket. Any other id maps to 0. For
                                        // example, 2 gems and 1 key build "<gemId>x2 <keyId>x1 ".
                                        val imageId: Int =
                                            when (reward.reward_prop_id) {
                                                1 -> R.mipmap.ic_gem_small
                                                2 -> R.mipmap.ic_key
                                                0 -> R.mipmap.ic_ticket
                                                else -> {0}
                                            }
                                        // Each reward adds the icon's resource id as decimal text,
                                        // then "x", the count and a trailing space. The id text is
                                        // later covered by an image.
                                        rewardText.append(imageId.toString())
                                            .append("x")
                                            .append(reward.reward_prop_num)
                                            .append(" ")
                                    }

                                    val spannable = SpannableString(rewardText)
                                    // Each of the three icon ids is searched for in the built
                                    // text. Every match gets an ImageSpan of that icon, so only
                                    // "x" and the count stay as visible text.
                                    for (imageId in intArrayOf(
                                        R.mipmap.ic_gem_small,
                                        R.mipmap.ic_key,
                                        R.mipmap.ic_ticket
                                    )) {
                                        val placeholder = imageId.toString()
                                        var index =
                                            spannable
                                                .toString()
                                                .indexOf(placeholder, ignoreCase = false)
                                        // The loop stops when indexOf returns -1. Each search
                                        // restarts just past the current match, so the same match
                                        // is never found twice.
                                        while (index != -1) {
                                            val drawable =
                                                ContextCompat.getDrawable(
                                                    App.instance,
                                                    imageId
                                                )
                                            // If the drawable can't be loaded, that match stays as
                                            // plain digits, but the search still moves on.
                                            drawable?.let {
                                                // Every icon is drawn as a square whose side is
                                                // AppUtils.getDimensionPx(16).
                                                it.setBounds(
                                                    0,
                                                    0,
                                                    AppUtils.getDimensionPx(16),
                                                    AppUtils.getDimensionPx(16)
                                                )
                                                spannable.setSpan(
                                                    ImageSpan(it),
                                                    index,
                                                    index + placeholder.length,
                                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                                )
                                            }
                                            // 同类奖励可能出现多次
                                            index = spannable.toString().indexOf(placeholder, index + placeholder.length)
                                        }
                                    }
                                    // This text is set only when rewards exist. With null or empty
                                    // rewards, tvTaskReward is left as the view already had it.
                                    mBinding.tvTaskReward.text = spannable
                                }

                                // 点击事件
                                FontLoader.setThrottledClickListener(
                                    mBinding.tvTaskGoBtn,
                                    RewardClickListener(this, taskDetail)
                                )
                                // Both buttons get throttled listeners whether or not they are
                                // visible. Each listener gets this row view and its own
                                // taskDetail.
                                FontLoader.setThrottledClickListener(
                                    mBinding.tvTaskGetRewardBtn,
                                    RewardClaimListener(this, taskDetail)
                                )

                                // Every row shares a TaskDetailHandler bound to the same fragment.
                                rewardListener = TaskDetailHandler(fragment)
                            }
                        taskGroupBinding.group.addView(view)
                    }
                    // A group is added to the page only after all its rows are built. Groups keep
                    // the order of the incoming list.
                    fragment.rootLayout.addView(taskGroupBinding.root)
                }
            }
            //处理领取任务奖励
            5 -> {
                val dialog = target as TaskRewardDialog
                // A null value means the claim succeeded. A non-null ApiException means it failed.
                val error = value as ApiException?
                if (error == null) {
                    // 通知任务列表刷新
                    FlowBus.postEvent(TaskRefreshEvent())
                    // The prop id picks the header currency button the icon flies to. If there is
                    // no header view, or the id is not 0, 1 or 2, there is no target.
                    val rewardX = dialog.rewardX
                    val targetView: CommonCurrencyBtn? =
                        when (rewardX.reward_prop_id) {
                            1 -> AppUtils2.headerCurrencyView?.commonBtnGem
                            2 -> AppUtils2.headerCurrencyView?.commonBtnKey
                            0 -> AppUtils2.headerCurrencyView?.commonBtnTicket
                            else -> null
                        }
                    val location = IntArray(2)
                    // The flight starts at the reward icon's top-left corner on screen.
                    dialog.ivTaskRewardIcon.getLocationOnScreen(location)
                    val startPoint = PointF(location[0].toFloat(), location[1].toFloat())
                    // The end point is the target's icon bottom-centre minus half the measured
                    // reward icon size. For example, a centre of (300, 80) and a 60x60 icon give
                    // (270, 50). With no target, the end is (0, 0).
                    val endPoint =
                        targetView?.let {
                            val targetCenterPoint: PointF = it.getIconBottomCenterPointF()
                            val iconSize: PointF =
                                PointF(
                                    SizeUtils.measureView(dialog.ivTaskRewardIcon)[0].toFloat(),
                                    SizeUtils.measureView(dialog.ivTaskRewardIcon)[1].toFloat()
                                )
                            PointF(
                                targetCenterPoint.x - iconSize.x / 2,
                                targetCenterPoint.y - iconSize.y / 2
                            )
                        } ?: PointF(0f, 0f)

                    // The control point's x is fixed at 50 and its y is halfway between start and
                    // end. For example, start y 900 and end y 50 give 475.
                    val middleY = (startPoint.y + endPoint.y) / 2
                    val controlPoint = PointF(50f, middleY)

                    val bezierAnimator =
                        ValueAnimator.ofObject(BezierEvaluator(controlPoint), startPoint, endPoint)
                            .apply {
                                duration = 600
                                // The path runs for 600 ms. Each frame is handed to
                                // AnimatorUpdateHandler with the dialog and 0.
                                addUpdateListener(AnimatorUpdateHandler(dialog, 0))
                            }
                    // Both axes shrink to 18% over 500 ms.
                    val scaleX =
                        ObjectAnimator.ofFloat(
                            dialog.ivTaskRewardIcon,
                            "scaleX",
                            1f,
                            0.18f
                        ).setDuration(500)
                    val scaleY =
                        ObjectAnimator.ofFloat(
                            dialog.ivTaskRewardIcon,
                            "scaleY",
                            1f,
                            0.18f
                        ).setDuration(500)
                    // The fade-out lasts only 100 ms.
                    val alpha =
                        ObjectAnimator.ofFloat(
                            dialog.ivTaskRewardIcon,
                            "alpha",
                            1f,
                            0f
                        ).setDuration(100)

                    val animatorSet = AnimatorSet().apply {
                            // RewardAnimatorListener gets the dialog and the target button, which
                            // may be null.
                            addListener(RewardAnimatorListener(dialog, targetView))
                        }
                    // The path and both scales start together at 0 ms. The fade starts when the
                    // scales end at 500 ms and finishes at 600 ms, together with the path, so the
                    // set's listener sees the end at 600 ms.
                    animatorSet.play(bezierAnimator)
                    animatorSet.play(scaleX).with(scaleY).before(alpha)
                    animatorSet.start()
                } else {
                    // On failure no refresh event is posted and no animation runs. A toast appears
                    // only if errMsg is non-null.
                    error.errMsg?.let { AppUtils.showToastText(it) }
                }
            }
            //处理启动页的登录状态
            6 -> {
                val launchActivity = target as LaunchActivity
                // Codes 1, 8 and 9 take the success path. Code 2 shows a network-error dialog, and
                // codes 3 and 4 retry. A null code or any other code does nothing.
                val loginCode = value as Int?
                if (loginCode == 1 || loginCode == 8 || loginCode == 9) {
                    // The success codes require a logged-in account. Otherwise this throws out of
                    // onChanged and none of the later steps run.
                    if (!UserAccountManager.isLoggedIn()) {
                        throw RuntimeException("check login first")
                    }
                    UserAccountManager.cachedFlag = false
                    AccountPollingService.start(App.instance)
                    // Navigation starts while the launch activity is still alive. The activity is
                    // finished only after all the requests below have been launched.
                    ActivityNavigator.go(
                        launchActivity,
                        -1
                    )
                    RequestLauncher.launchRequest(FetchAppConfigAction())
                    val instance: GooglePayManager = GooglePayManager.getManager()
                    // The billing connection starts only when BillingAvailability reports it
                    // available. The retry action is built around the same manager instance.
                    if (BillingAvailability.isAvailable()
                    ) {
                        instance.startConnection(
                            RetryConnectionAction(instance),
                            AppInitFinished
                        )
                    }

                    // The engine update request gets the stored cocos engine version, or an empty
                    // string if none is stored. Errors go to ApiErrorForwarder(null), and there is
                    // no finally action.
                    RequestLauncher.launchRequest(
                        EngineUpdateCoroutine(
                            MmkvSettings.cocosEngineVersion ?: "",
                            EngineUpdateLauncher
                        ),
                        ApiErrorForwarder(null),
                        onFinally = null
                    )

                    launchActivity.finish()
                } else if (loginCode == 2) {
                    // The dialog offers retry and quit. The confirm button goes to
                    // LaunchDialogConfirmListener and the other button to AppExitAction.
                    val dialog: CommonDialog =
                        CommonDialog.createWithRawMessage(
                            AppUtils.getStringRes(R.string.hint),
                            AppUtils.getStringRes(R.string.network_error_message),
                            AppUtils.getStringRes(R.string.retry),
                            AppUtils.getStringRes(R.string.quit),
                            LaunchDialogConfirmListener(launchActivity),
                            AppExitAction
                        )
                    dialog.showSafely(launchActivity.getSupportFragmentManager())
                } else if (loginCode == 4 || loginCode == 3) {
                    // Codes 3 and 4 retry through the view model without showing any dialog.
                    launchActivity.mViewModel.requestWithRetry()
                }
            }
            7 -> {
                val fragment = target as MeFragment
                // The value is ignored, so any change at all refreshes the user info.
                fragment.refreshUserInfo()
            }
            8 -> {
                val fragment = target as MeNovelListFragment
                // Unlike the other list branches, there is no refresh spinner to stop here. Null
                // or empty shows the empty page, and otherwise the adapter's items are replaced in
                // full.
                val list = value as List<Nothing>?
                if (list.isNullOrEmpty()) {
                    fragment.mBinding.pslState.showEmpty()
                } else {
                    fragment.mBinding.pslState.showContent()
                    fragment.adapter.replaceItems(list)
                }
            }
            9 -> {
                val activity = target as MessageActivity
                // The value must be a non-null MessageResponse, or the cast throws.
                val messageResponse = value as MessageResponse
                val binding = activity.mBinding
                // The spinner is stopped before any branching, so it stops even when the response
                // is empty.
                binding.refreshLayout.setRefreshing(false)
                if (messageResponse.msgs.isNullOrEmpty()) {
                    // An empty response shows the empty page only on the initial load. On later
                    // loads the messages already shown stay visible.
                    if (messageResponse.isInitLoad) {
                        binding.pslState.showEmpty()
                    }
                } else {
                    binding.pslState.showContent()
                    // The size is captured before inserting, so the code can tell whether this is
                    // the first batch.
                    val originalSize = activity.adapter.getSize()
                    val adapter = activity.adapter
                    val msgs: List<MessageModel> = messageResponse.msgs!!
                    // 已有消息时新数据插到顶部，否则追加到末尾
                    if (adapter.getSize() > 0) {
                        // New messages go in at position 0. For example, with 20 existing and 10
                        // new, the new ones take positions 0 to 9 and the old ones move to 10 to
                        // 29.
                        adapter.items.addAll(0, msgs)
                        adapter.notifyItemRangeInserted(0, msgs.size)
                    } else {
                        // This branch runs only when the adapter is empty, so the start is 0.
                        val start = adapter.getSize()
                        val count = msgs.size
                        adapter.items.addAll(msgs)
                        adapter.notifyItemRangeInserted(start, count)
                    }
                    // After the first batch, the list scrolls to the last item once 100 ms have
                    // passed. For example, 15 messages scroll to position 14. Later batches post
                    // no scroll.
                    if (originalSize == 0) {
                        binding.recyclerView.postDelayed(
                            { binding.recyclerView.scrollToPosition(adapter.getSize() - 1) },
                            100
                        )
                    }
                }
            }
            10 -> {
                val dialog = target as EditUsernameDialog
                // Only a value of 1 dismisses the dialog. A null value or any other value is
                // ignored.
                val control = value as Int?

                if (control == 1) {
                    dialog.dismiss()
                }
            }
            11 -> {
                val activity = target as SettingActivity
                // A value of 1 refreshes the user info and 2 ends the process. Null or any other
                // value does nothing.
                val logoutFlow = value as Int?
                if (logoutFlow == 1) {
                    activity.refreshUserInfo()
                } else if (logoutFlow == 2) {
                    // This kills the app's own process at once, so nothing after it runs.
                    Process.killProcess(Process.myPid())
                }
            }
            else -> {
                // This is the fallback for every kind outside 0 to 11.
                val fragment = target as VisualBookFragment
                val list = value as List<Nothing>?
                fragment.mBinding.refresh.setRefreshing(false)
                // An empty or null list shows the empty page and returns, leaving the adapter's
                // items as they were.
                if (list.isNullOrEmpty()) {
                    fragment.mBinding.pslState.showEmpty()
                    return
                }
                fragment.mBinding.pslState.showContent()
                // A non-empty list replaces the adapter's items in full, with no diffing.
                fragment.adapter.replaceItems(list)
            }
        }
    }
}
