/*
 * Shows the first reward in a list in a dialog. It picks an icon by the reward's prop id and fills
 * in the count text. It loads a hurray SVGA animation, handing this dialog to its load and start
 * handlers, and sets throttled click listeners. The view fields are lazy lookups on mBinding, so
 * they must not be read before the binding is inflated. Three lazy AnimatorSets time the fade and
 * pop of the icon, the count and the collect button. Every dismiss also starts
 * AccountPollingService.
 */
package com.ellevan.destiny.ui.community.task

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import app.common.setThrottledClickListener
import com.opensource.svgaplayer.SVGAImageView
import com.ellevan.baselibrary.base.mvvm.BaseVMBindingDialog
import com.ellevan.destiny.R
import com.ellevan.destiny.databean.RewardX
import com.ellevan.destiny.service.AccountPollingService
import com.ellevan.destiny.widget.SvgaShowView
import app.core.AppUtils
import app.databinding.VideoCardBinding
import app.observer.LiveDataObserver
import app.task.ui.EmptyViewAction
import app.task.ui.HurrayStartAction
import app.task.ui.RewardClickListener
import app.task.ui.RewardIconLoadedHandler
import app.ui.setVisibleOrGone

/**
 * With the defaults (index -1, rewards null), initView dismisses the dialog at once.
 */
class TaskRewardDialog(val index: Int = -1,private val rewards:List<RewardX>? = null): BaseVMBindingDialog<TaskViewModel, VideoCardBinding>() {

    lateinit var rewardX: RewardX
    val viewShield by lazy {
        mBinding.divider
    }
    val svgaHurray1 by lazy {
        mBinding.svgaTop
    }
    val svgaHurray2 by lazy {
        mBinding.svgaBottom
    }
    /**
     * The icon fades in over 167 ms and scales 0.5 to 1.2 to 1 over 667 ms, both starting 167 ms
     * in, so it settles at 834 ms.
     */
    val iconAnimator by lazy {
        val duration = 667L
        val iconAlphaAnim = ObjectAnimator.ofFloat(ivTaskRewardIcon, "alpha", 0f, 1f).setDuration(167)
        val iconScaleXAnim = ObjectAnimator.ofFloat(ivTaskRewardIcon, "scaleX", 0.5f, 1.2f, 1f).setDuration(duration)
        val iconScaleYAnim = ObjectAnimator.ofFloat(ivTaskRewardIcon, "scaleY", 0.5f, 1.2f, 1f).setDuration(duration)
        AnimatorSet().apply {
            play(iconAlphaAnim).after(167)
            play(iconScaleXAnim).with(iconScaleYAnim).after(167)
        }
    }
    /**
     * The count fades in from 500 ms to 667 ms, after the icon has started to appear.
     */
    val rewardNumAnimator by lazy {
        val anim = ObjectAnimator.ofFloat(tvRewardNum, "alpha", 0f, 1f).setDuration(167)
        AnimatorSet().apply {
            play(anim).after(500)
        }
    }
    /**
     * The button fades in from 167 to 334 ms, grows 0.5 to 1.2 from 167 to 500 ms, then shrinks
     * back to 1 by 667 ms, because before() chains each second scale after the first.
     */
    val collectAnimator by lazy {
        val duration = 333L
        val collectAlphaAnim = ObjectAnimator.ofFloat(tvCollect, "alpha", 0f, 1f).setDuration(167)
        val collectScaleXAnim1 = ObjectAnimator.ofFloat(tvCollect, "scaleX", 0.5f, 1.2f).setDuration(duration)
        val collectScaleYAnim1 = ObjectAnimator.ofFloat(tvCollect, "scaleY", 0.5f, 1.2f).setDuration(duration)
        val collectScaleXAnim2 = ObjectAnimator.ofFloat(tvCollect, "scaleX", 1.2f, 1f).setDuration(167)
        val collectScaleYAnim2 = ObjectAnimator.ofFloat(tvCollect, "scaleY", 1.2f, 1f).setDuration(167)
        AnimatorSet().apply {
            play(collectAlphaAnim).after(167)
            play(collectScaleXAnim1).after(167).before(collectScaleXAnim2)
            play(collectScaleYAnim1).after(167).before(collectScaleYAnim2)
        }
    }
    val tvCollect by lazy {
        mBinding.tvCollect
    }
    val ivTaskRewardIcon by lazy {
        mBinding.ivTaskRewardIcon
    }
    val tvRewardNum by lazy {
        mBinding.tvRewardNum
    }

    override fun getViewModelClass(): Class<TaskViewModel> = TaskViewModel::class.java
    override fun getLayoutId(): Int =  R.layout.dialog_task_reward

    override fun initView(view: View) {
        // Returning here keeps rewardX from being read before it is assigned, and the dismiss also
        // starts polling.
        if (index < 0 || rewards.isNullOrEmpty()) {
            dismiss()
            return
        }
        // Only the first reward is shown, and the isNullOrEmpty check above lets rewards be used
        // as non-null here.
        rewardX = rewards[0]
        // Forward fill with clearsAfterStop false keeps the last frame on screen after playback
        // ends.
        svgaHurray1.fillMode = SVGAImageView.FillMode.Forward
        svgaHurray1.clearsAfterStop = false
        svgaHurray1.loadSvga("svga/hurray1.svga", onLoaded = RewardIconLoadedHandler(this))
        svgaHurray1.callback = HurrayStartAction(this)
        // Icon depends on the reward prop type
        when(rewardX.reward_prop_id) {
            // The when has no else, so any other prop id leaves the image view unchanged.
            1 ->  ivTaskRewardIcon.setImageResource(R.drawable.ic_reward_default)
            2 ->  ivTaskRewardIcon.setImageResource(R.drawable.ic_reward_lock)
            0 ->  ivTaskRewardIcon.setImageResource(R.drawable.ic_skip_one_video)
        }

        // The string resource is a format pattern, and the count is passed as text, for example 3
        // becomes "3".
        tvRewardNum.text = AppUtils.getStringRes(R.string.reward_detail_reward_num).format(rewardX.reward_prop_num.toString())

        viewShield.setThrottledClickListener(EmptyViewAction)
        tvCollect.setThrottledClickListener(RewardClickListener(this))
    }

    /**
     * Polling starts before super.dismiss() while the dialog is still attached, since
     * requireContext() throws otherwise.
     */
    override fun dismiss() {
        AccountPollingService.start(requireContext())
        super.dismiss()
    }

    override fun observeData() {
        mViewModel.exceptionLiveData.observe(this, LiveDataObserver(this, 5))
    }

    override fun getClickViews(): Array<View> = arrayOf(mBinding.rlContent)

    /**
     * Stops playback using the view's own clearsAfterStop flag, drops its drawable, hides it, and
     * detaches it when its parent is a ViewGroup.
     */
    fun removeSvgaView(view: SvgaShowView) {
        view.stopAnimation(view.clearsAfterStop)
        view.setImageDrawable(null)
        view.setVisibleOrGone(false)
        (view.parent as? ViewGroup)?.removeView(view)
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
