/*
 * Shows a book's comments in a full-screen panel that animates in from the bottom with system bars
 * hidden. initView wires the list, its refresh and load-more listeners and the event-bus
 * observers, then starts the first fetch. loadComments sends FetchNovelCommentsAction, and its
 * callback replaces the adapter's comments list and updates the empty hint. Tapping the title runs
 * agreeAgreement, which picks the login dialog, a notice or the comment input from login state and
 * canComment. The dialog passes itself to the adapter and listener classes, which use its views.
 */
package com.ellevan.destiny.ui.reading.visual.dialog

import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.LinearLayoutManager
import app.env.UserAccountManager
import app.api.RequestLauncher
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.ellevan.baselibrary.base.binding.BaseBindingDialog
import com.ellevan.baselibrary.dialog.LoadingDialog
import com.ellevan.baselibrary.dialog.NoStatusBarLoadingDialog
import com.ellevan.destiny.R
import com.ellevan.destiny.databean.NovelCommentsData
import com.ellevan.destiny.databean.event.LoginEvent
import com.ellevan.destiny.databean.event.PutCommentEvent
import com.ellevan.destiny.ui.login.LoginTypeDialog
import com.ellevan.destiny.utils.FlowBus
import com.ellevan.destiny.widget.dialog.CommonDialog
import app.common2.KeyboardToggleTask
import app.common2.loadImage
import components.CommentItemDecoration
import reading2.CommentPutEventLambda
import reading2.CommentsRefreshListener
import reading2.LoginEventLambda
import app.core.AppUtils
import app.databinding.CommentViewBinding
import app.api.request.FetchNovelCommentsAction
import app.common.setThrottledClickListener

/**
 * bookId defaults to -1, which initView treats as invalid and dismisses; canComment is a var, so
 * it can change after creation.
 */
class NovelCommentsDialog(
    val bookId: Int = -1, var canComment: Boolean = false
) : BaseBindingDialog<CommentViewBinding>() {

    private val tag = "NovelCommentsDialog"

    /**
     * Lazy, so it must first be read only after mBinding exists, as in initView.
     */
    val recyclerView by lazy { mBinding.recyclerView }
    val refreshLayout by lazy { mBinding.refreshLayout }

    val commentAdapter by lazy { NovelCommentsAdapter(this) }
    /**
     * Built on the first tap by a logged-out user and reused on later taps.
     */
    val loginDialog by lazy {
        LoginTypeDialog().apply {
            noStatusBar = true
            titleResId = R.string.join_histion
            contentResId = R.string.description_histion
        }
    }
    
    override fun initImmersionBar() {
        ImmersionBar.with(this).run {
            hideBar(BarHide.FLAG_HIDE_BAR)
            init()
        }
    }

    override fun initView(view: View) {
        // Returning early skips the listeners, the first fetch and the bus observers, so an
        // invalid bookId never sends a request.
        if (bookId < 0) {
            dismiss()
            return
        }else{
            loadUserAvatar()
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.addItemDecoration(CommentItemDecoration())
            recyclerView.setLoadMoreAdapter(commentAdapter)
            // attach the list and its load-more footer to the refresh layout
            val context = refreshLayout.context
            // Uses the platform scaled touch slop for this context, so drags shorter than it do
            // not start a refresh.
            refreshLayout.touchSlop = ViewConfiguration.get(context).scaledTouchSlop
            // Inflated against recyclerView for layout params but not attached; the refresh layout
            // owns the footer.
            refreshLayout.footerView = LayoutInflater.from(context).inflate(R.layout.view_load_more_footer, recyclerView, false)
            refreshLayout.recyclerView = recyclerView
        }
        // Refresh and load-more each get their own CommentsRefreshListener instance of the same
        // class.
        refreshLayout.setOnRefreshListener(CommentsRefreshListener(this))
        refreshLayout.setOnLoadMoreListener(CommentsRefreshListener(this))
        
        loadComments()
        mBinding.titleText.setThrottledClickListener {
            agreeAgreement()
        }
        // Both observers are tied to this dialog's lifecycle, so they stop receiving events with
        // it.
        FlowBus.getOrCreateBus(PutCommentEvent::class.java)
            .observe(this, CommentPutEventLambda(this))
        FlowBus.getOrCreateBus(LoginEvent::class.java).observe(this, LoginEventLambda(this))
    }

    fun agreeAgreement() {
        // Order of checks: logged out opens the login dialog; logged in without canComment shows a
        // notice; otherwise the input opens.
        if (UserAccountManager.isLoggedIn()){
            if(canComment) {
                mBinding.divider.visibility = View.VISIBLE
                val input = mBinding.commentInput
                val window = dialog?.window
                input.bookId = bookId
                input.fitsSystemWindows = true
                // ADJUST_RESIZE lets the window shrink for the keyboard, so the input stays
                // visible above it.
                window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                val context = input.context
                if (context != null) {
                    // The keyboard toggle runs 200 ms later, after the input below has been made
                    // visible and focused.
                    input.postDelayed(KeyboardToggleTask(context), 200L)
                }
                input.visibility = View.VISIBLE
                input.inputView.requestFocus()
                // Hides the divider again when the input closes, undoing the VISIBLE set above.
                input.dismissListener = {
                    mBinding.divider.visibility = View.GONE
                }
            }else{
                val content = "Only readers of this story could comment"
                val btn = AppUtils.getStringRes(R.string.confirm)
                // A one-button notice: no title, no second button and no click listeners.
                CommonDialog().apply {
                    title = ""
                    msgSpan = SpannableString(content)
                    firstBtnText = btn
                    secondBtnText = null
                    firstClickListener = null
                    secondClickListener = null
                    immersive = true
                }.showSafely(childFragmentManager)
            }
        }else {
            loginDialog.showSafely(childFragmentManager)
        }
    }


    fun loadUserAvatar(){
        // With no account or no nested account, the avatar view is left unchanged.
        val sp = UserAccountManager.getUserAccount()?:return
        val author = sp.account?: return

        mBinding.avatarImage.loadImage(author.avatar)
    }

    fun loadComments() {
        // Runs when the request finishes. It stops the refresh spinner and re-enables load-more.
        // The empty hint shows when the list is null or empty, e.g. null data gives size 0, so
        // VISIBLE. A null list keeps the old items, but the adapter is still notified.
        val cb : ((data: NovelCommentsData?) -> Unit) = {
            refreshLayout.isRefreshing = false
            refreshLayout.canLoadMore = true
            mBinding.subtitleText.visibility =
                if ((it?.list?.size?:0) > 0) View.GONE else View.VISIBLE
            val list = it?.list
            if (list != null) {
                // Clear then addAll replaces the shown page instead of appending to it.
                commentAdapter.comments.clear()
                commentAdapter.comments.addAll(list)
            }
            commentAdapter.notifyDataSetChanged()
        }
        // Always fetches with DEFAULT_PARAM and 10, so this call reloads from the same starting
        // point every time.
        RequestLauncher.launchRequest(
            FetchNovelCommentsAction(bookId, DEFAULT_PARAM, 10, cb)
        )
    }

    override fun createLoadingDialog(): LoadingDialog {
        return NoStatusBarLoadingDialog()
    }

    override fun createEnterAnimation(): Animation {
        return AnimationUtils.loadAnimation(requireContext(), R.anim.pop_bottom_enter)
    }

    override fun createExitAnimation(): Animation {
        return AnimationUtils.loadAnimation(requireContext(), R.anim.pop_bottom_exit)
    }

    /**
     * leftPanel is the view the enter and exit animations are given for.
     */
    override fun getAnimationView(): View {
        return mBinding.leftPanel
    }

    override fun getDimAmount(): Float {
        return 0F
    }

    /**
     * rightPanel and leftPanel are split across the two arrays; leftPanel is also the animated
     * panel.
     */
    override fun getClickViews(): Array<View> {
        return arrayOf<View>(mBinding.rightPanel)
    }

    override fun getClickableViews(): Array<View> {
        return arrayOf<View>(mBinding.leftPanel)
    }

    override fun getLayoutId(): Int {
        return R.layout.novel_comments
    }
    
    companion object {
        /**
         * Passed as the second argument of every FetchNovelCommentsAction built here.
         */
        const val DEFAULT_PARAM = 0
    }
}
