/*
 * Base activity that runs a fixed setup sequence in onCreate: intent parameters, status bar,
 * content view, action bar, and then the subclass hooks for views, listeners, data and events.
 * Subclasses supply the layout id and initView, and may override the other hooks. The action bar
 * is looked up by R.id.act_bar, and its clicks are forwarded to an optional listener. A loading
 * dialog is created lazily and dismissed together with the soft keyboard when the activity is
 * destroyed.
 */
package com.ellevan.baselibrary.base

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import com.ellevan.baselibrary.R
import com.ellevan.baselibrary.dialog.LoadingDialog
import com.ellevan.baselibrary.widget.actionBar.ActionBarView

/**
 * Activity的基类
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * Stays null when the layout has no view with id R.id.act_bar; it is looked up only after
     * setCustomContentView has set the layout.
     */
    var mActionBarView: ActionBarView? = null

    /**
     * Built on the first showLoadingDialog(true) call and reused afterwards, so overriding
     * createLoadingDialog changes only that first instance.
     */
    private var loadingDialog: LoadingDialog? = null

    val baseActivity: BaseActivity
        get() = this

    //活动窗口的输入法管理器
    private var manager: InputMethodManager? = null

    /**
     * The order matters: initActionBar uses findViewById, so it must follow setCustomContentView,
     * and every later hook can rely on mActionBarView and the layout already existing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        manager = this.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        initParam(intent)

        /**
         * 修改状态栏
         */
        changeStatusBar()

        /**
         * 设置布局
         */
        setCustomContentView()
        // actionbar 设置
        initActionBar()
        initViewId()
        initView()
        initListener()
        initData()
        initEvents()
    }

    /**
     * Takes effect only when the API level is exactly 29; on every other version the decor view's
     * autofill setting is left unchanged.
     */
    fun disableAutoFill() {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            window.decorView.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
        }
    }

    /**
     * Runs before super.onDestroy so the dialog and the focused view's window token can still be
     * used.
     */
    override fun onDestroy() {
        loadingDialog?.dismiss()
        hideSoftInput()
        super.onDestroy()
    }

    /**
     * Dark status-bar icons on a white bar, with fitsSystemWindows so the content is laid out
     * below the bar rather than under it.
     */
    open fun changeStatusBar() {
        ImmersionBar.with(this).run {
            statusBarDarkFont(true)
            fitsSystemWindows(true)
            statusBarColor(R.color.white)
            init()
        }
    }

    open fun initParam(intent: Intent?) {}
    abstract fun getLayoutId(): Int

    open fun setCustomContentView() {
        setContentView(getLayoutId())
    }

    /**
     * The listener is fetched once, so later changes to getOnActionBarClickListener's result are
     * not seen. A left click notifies the listener first and then always calls onBackPressed; the
     * other clicks are only forwarded.
     */
    private fun initActionBar() {
        mActionBarView = findViewById(R.id.act_bar)
        val onActionBarClickListener = getOnActionBarClickListener()
        mActionBarView?.setOnBarClickListener(object : ActionBarView.OnBarClickAdapter() {
            override fun onLeftClick() {
                onActionBarClickListener?.onLeftClick()

                onBackPressed()
            }

            override fun onLeftIconClick() {
                onActionBarClickListener?.onLeftIconClick()
            }

            override fun onTitleClick() {
                onActionBarClickListener?.onTitleClick()
            }

            override fun onSearchClick() {
                onActionBarClickListener?.onSearchClick()
            }
        })
        changeActionBar(mActionBarView)
    }

    open fun initViewId() {}
    abstract fun initView()
    open fun initListener() {}
    open fun initData() {}
    open fun initEvents() {}
    open fun getOnActionBarClickListener(): ActionBarView.OnActionListener? = null
    open fun changeActionBar(actionBarView: ActionBarView?) {}

    protected open fun createLoadingDialog(): LoadingDialog = LoadingDialog()

    /**
     * Calling with true twice reuses the same instance and leaves duplicate protection to
     * showSafely. Calling with false dismisses only a dialog that is showing, and does nothing
     * before the first show.
     */
    fun showLoadingDialog(ifShow: Boolean) {
        if (ifShow) {
            if (loadingDialog == null) {
                loadingDialog = createLoadingDialog()
            }

            loadingDialog?.let { dialog ->
                dialog.showSafely(supportFragmentManager)
            }

        } else {
            loadingDialog?.takeIf { it.isShowing }?.dismiss()
        }
    }

    //设置是否可以取消对话框
    fun setLoadingDialogCancelable(cancelable: Boolean) {
        // Has no effect until showLoadingDialog(true) has created the dialog.
        loadingDialog?.setCancelable(cancelable)
    }

    //隐藏软输入法
    fun hideSoftInput() {
        // Hiding needs the focused view's window token, so nothing happens when no view has focus.
        if (currentFocus != null) {
            manager?.let {
                it.hideSoftInputFromWindow(
                    currentFocus!!.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
            }
        }
    }

    companion object {
        private const val TAG = "BaseActivity"
    }
}
