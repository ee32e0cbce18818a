/*
 * Shows a bottom-anchored dialog with one chapter's title and price, and offers either an unlock
 * button or a recharge button depending on the user's gem balance. Callers set pendingChapter, and
 * bookId if wanted, before the view is built. initView copies pendingChapter into theChapter,
 * which refreshBalanceState reads, so refreshBalanceState must not run before initView has set it.
 * Click handlers and the currency-change listener each receive this dialog and can call back into
 * it. cancelDialog posts an event on FlowBus instead of dismissing the dialog here.
 */
package com.ellevan.destiny.ui.reading.text.dialog

import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.AnimationUtils
import app.env.UserAccountManager
import analytics.AnalyticsTracker
import app.common.setThrottledClickListener
import com.ellevan.baselibrary.base.binding.BaseBindingDialog
import com.ellevan.destiny.R
import com.ellevan.destiny.databean.Chapter
import com.ellevan.destiny.databean.event.PurchaseDialogBackPressEvent
import com.ellevan.destiny.databean.event.UserCurrencyChangeEvent
import com.ellevan.destiny.utils.FlowBus
import app.databinding.CurrencyPanelBinding
import app.reading.dialog.CurrencyChangeListener
import app.reading.dialog.RechargeClickListener
import app.reading.dialog.UnlockClickListener
import app.ui.setInvisible
import app.ui.setVisibleOrGone
import app.ui.updateLayoutParams

class TxtChapterPurchaseDialog : BaseBindingDialog<CurrencyPanelBinding>() {

    /**
     * Stays -1 unless a caller sets it, and is only sent as text in the analytics event.
     */
    var bookId: Int = -1
    lateinit var theChapter: Chapter
    /**
     * If this is still null when the view is built, the dialog dismisses itself at once and
     * nothing else is set up.
     */
    var pendingChapter: Chapter? = null
    
    var onPurchaseCallback: ((Int) -> Unit)? = null

    override fun initView(view: View) {
        val chapterData = pendingChapter
        if (chapterData == null) {
            dismiss()
            return
        }
        theChapter = chapterData
        mBinding.secondText.text = chapterData.title

        // With cost 30 and discount_cost 20, the original price 30 is shown next to 20; with both
        // at 30, only 30 is shown.
        if (chapterData.discount_cost == chapterData.cost) {
            mBinding.tvPurchaseOriginalPrice.setVisibleOrGone(false)
            mBinding.thirdText.text = chapterData.discount_cost.toString()
        } else {
            mBinding.tvPurchaseOriginalPrice.setVisibleOrGone(true)
            mBinding.tvPurchaseOriginalPrice.text = chapterData.cost.toString()
            mBinding.thirdText.text = chapterData.discount_cost.toString()
        }

        // Runs before the listeners are attached, so the correct button is visible from the first
        // frame.
        refreshBalanceState()
        mBinding.llUnlock.setThrottledClickListener(UnlockClickListener(this))
        mBinding.tvBuy.setThrottledClickListener(RechargeClickListener(this))
        // Bound to this dialog's lifecycle, so currency updates stop arriving once it is
        // destroyed.
        FlowBus.getOrCreateBus(UserCurrencyChangeEvent::class.java)
            .observe(this, CurrencyChangeListener(this))
        AnalyticsTracker.recordEventMap(
            "recharge_view_pop",
            mapOf("book_id" to bookId.toString(), "chapter_index" to theChapter.index.toString(), "book_type" to "2")
        )
    }

    fun refreshBalanceState() {
        val gems = UserAccountManager.getGemAmount()
        mBinding.currencyLeft.setValue(gems)
        mBinding.currencyRight.setValue(UserAccountManager.getPointAmount())
        // Compares against the full cost, not discount_cost: with 25 gems, cost 30 and discount
        // 20, the recharge button is shown and unlock is hidden.
        if (gems < theChapter.cost) {
            mBinding.tvBuy.setInvisible(false)
            mBinding.llUnlock.setInvisible(true)
        } else {
            mBinding.tvBuy.setInvisible(true)
            mBinding.llUnlock.setInvisible(false)
        }
    }

    override fun getLayoutId() = R.layout.dialog_txt_chapter_purchase
    override fun createEnterAnimation() = AnimationUtils.loadAnimation(requireContext(), R.anim.pop_bottom_enter)
    override fun createExitAnimation() = AnimationUtils.loadAnimation(requireContext(), R.anim.pop_bottom_exit)
    override fun getAnimationView() = mBinding.rlContent
    override fun getDimAmount() = 0f
    override fun getClickableViews(): Array<View> = arrayOf(mBinding.rlContent)

    /**
     * FLAG_NOT_TOUCH_MODAL lets touches outside the window reach whatever is behind it, and with
     * no dim the content stays visible.
     */
    override fun applyWindowAttributes(window: Window?) {
        window?.updateLayoutParams {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.BOTTOM
            flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        }
    }

    override fun cancelDialog(){
        FlowBus.postEvent(PurchaseDialogBackPressEvent())
    }
}
