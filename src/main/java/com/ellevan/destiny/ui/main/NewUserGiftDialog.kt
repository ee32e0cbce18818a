package com.ellevan.destiny.ui.main

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.PointF
import android.view.View
import androidx.lifecycle.lifecycleScope
import android.animation.AnimatorListenerAdapter
import app.api.RequestLauncher
import app.common.setThrottledClickListener
import com.blankj.utilcode.util.SizeUtils
import com.ellevan.baselibrary.base.binding.BaseBindingDialog
import com.ellevan.destiny.R
import com.ellevan.destiny.databean.RewardX
import com.ellevan.destiny.databean.TaskDetail
import com.ellevan.destiny.widget.CommonCurrencyBtn
import app.common2.AppUtils2
import app.databinding.NewUserGiftBinding
import app.animation.BezierEvaluator
import app.ui.handlers.ApiErrorIgnorer
import app.ui.handlers.GiftDialogLoadingCallback
import app.ui.handlers.NewUserGiftLoader
import app.task.ui.AnimatorUpdateHandler

class NewUserGiftDialog(var taskDetail: TaskDetail? = null) : BaseBindingDialog<NewUserGiftBinding>() {

    override fun cancelDialog() {
        
    }

    override fun getLayoutId(): Int = R.layout.dialog_new_user_gift

    override fun initView(view: View) {
        val detail = taskDetail ?: run {
            dismiss()
            return
        }

        // 初始化数据
        detail.reward_List?.forEach { item ->
            when (item.reward_prop_id) {
                1 -> mBinding.tvGemNum.text = "x${item.reward_prop_num}"
                2 -> {
                    mBinding.tvKeyNum.text = "x${item.reward_prop_num}"
                }
            }
        }

        // 点击领取：发起领取请求
        mBinding.tvCollect.setThrottledClickListener {
            val td = taskDetail ?: return@setThrottledClickListener
            RequestLauncher.launchRequest(
                NewUserGiftLoader(this),
                ApiErrorIgnorer,
                GiftDialogLoadingCallback(this),
                lifecycleScope
            )
        }
    }

    // 播放奖励飞行动画：从礼包飞向顶部货币按钮，同时缩小后淡出，结束时增加按钮上的货币数量
    fun playRewardAnimation(animView: View, reward: RewardX?, listener: AnimatorListenerAdapter?) {
        if(reward == null){
            return
        }
        val targetCommonBtn : CommonCurrencyBtn? = when (reward.reward_prop_id) {
            1 -> AppUtils2.headerCurrencyView?.commonBtnGem
            2 -> AppUtils2.headerCurrencyView?.commonBtnKey
            0 -> AppUtils2.headerCurrencyView?.commonBtnTicket
            else -> null
        }
        val startPoint = IntArray(2)
        animView.getLocationOnScreen(startPoint)
        val startF = PointF(
            startPoint[0].toFloat(),
            startPoint[1].toFloat()
        )
         // 获取目标按钮在屏幕上的位置
        val endPoint = targetCommonBtn?.let { s->
            val endF = s.getIconBottomCenterPointF()
            // 目标点应该是按钮中心位置，需要减去视图的宽高的一半
            val viewBounds = PointF(SizeUtils.measureView(animView)[0].toFloat(), SizeUtils.measureView(animView)[1].toFloat())
            PointF(
                endF.x - viewBounds.x / 2,
                endF.y - viewBounds.y / 2
            )
        } ?: PointF(0f,0f)

        // 创建动画控制点
        val control = PointF(50f, (startF.y + endPoint.y)/2)

        // 创建沿控制点移动的动画
        val flyAnimator = ValueAnimator.ofObject(BezierEvaluator(control), startF, endPoint).apply {
            duration = 600
            addUpdateListener(AnimatorUpdateHandler(animView, 1))
        }

        val endScaleX = 0.18f // 目标缩放比例
        val endScaleY = 0.18f

        val scaleXAnimator = ObjectAnimator.ofFloat(animView, "scaleX", 1f, endScaleX).setDuration(500)
        val scaleYAnimator = ObjectAnimator.ofFloat(animView, "scaleY", 1f, endScaleY).setDuration(500)
        val alphaAnimator = ObjectAnimator.ofFloat(animView, "alpha", 1f, 0f).setDuration(100)

        val animatorSet = AnimatorSet()

        // 设置动画监听器
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                dialog?.window?.setDimAmount(0f)
                // 标记按钮正在播放动画
                targetCommonBtn?.animing = true
                listener?.onAnimationStart(animation)
            }

            override fun onAnimationEnd(animation: Animator) {
                // 增加货币数量
                targetCommonBtn?.updateAmount(reward.reward_prop_num)
                listener?.onAnimationEnd(animation)
            }
        })
        // 按顺序组合动画
        animatorSet.apply {
            // 1. 飞向目标位置的路径动画
            play(flyAnimator)
            // 2. 缩小后淡出
            play(scaleXAnimator).with(scaleYAnimator).before(alphaAnimator)


        }
        // 开始动画
        animatorSet.start()
    }

    companion object{
        const val DEFAULT_VALUE = 0
    }

}
