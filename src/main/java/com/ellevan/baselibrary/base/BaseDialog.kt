/*
 * Base dialog fragment that adds optional enter and exit animations, duplicate-safe showing, and a
 * full-screen dimmed window. The isShowing flag ties these parts together: showSafely sets it
 * before adding the fragment, and dismiss only acts while it is true. When dismiss finds an exit
 * animation and a view to run it on, it plays the animation first and closes the dialog in the
 * animation's end callback; otherwise it closes the dialog at once. Back presses and taps on the
 * views from getClickViews go through cancelDialog, so they take the same animated path.
 * Subclasses supply the layout and initView, and override the remaining hooks as needed.
 */
package com.ellevan.baselibrary.base

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.Animation
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.animation.AnimationListenerAdapter
import app.ui.updateLayoutParams
import com.gyf.immersionbar.ImmersionBar
import com.ellevan.baselibrary.R
import com.ellevan.baselibrary.dialog.LoadingDialog

abstract class BaseDialog : DialogFragment() {

    /**
     * Shown through childFragmentManager, so it belongs to this dialog, and it is dismissed in
     * onDestroyView.
     */
    private var loadingDialog: LoadingDialog? = null

    var enterAnimationListener: AnimationListenerAdapter? = null
    var exitAnimationListener: AnimationListenerAdapter? = null

    /**
     * Set to true by showSafely and back to false just before the dialog is really dismissed,
     * whether through the animation end or the direct path. While it is false, dismiss returns
     * without doing anything.
     */
    var isShowing: Boolean = false
    /**
     * Turned on when the exit animation starts and off when it ends, so dismiss calls made during
     * the animation are ignored.
     */
    private var isAnimatingOut: Boolean = false

    /**
     * The style is set in onCreate so that onCreateDialog can read it through theme.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, getThemeStyle())
    }

    protected open fun getThemeStyle(): Int = R.style.NoBgCommonDialog

    /**
     * Final; subclasses change the view through createView, which by default inflates getLayoutId
     * without attaching the view to container.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return createView(inflater, container)
    }

    open fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(getLayoutId(), container, false)
    }

    /**
     * Click views close the dialog through cancelDialog. Clickable views take the taps that land
     * on them, so those taps do not reach a surrounding click view. The enter animation runs only
     * when both createEnterAnimation and getAnimationView return non-null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initImmersionBar()
        initView(view)

        getClickViews()?.forEach { view ->
            view.setOnClickListener {
                cancelDialog()
            }
        }
        //并且设置嵌套结构，防止误操作
        getClickableViews()?.forEach { view ->
            view.isClickable = true
        }

        createEnterAnimation()?.let { animation ->
            getAnimationView()?.let { animationView ->
                animation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                        enterAnimationListener?.onAnimationStart(animation)
                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                        enterAnimationListener?.onAnimationRepeat(animation)
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        enterAnimationListener?.onAnimationEnd(animation)
                    }
                })
                animationView.startAnimation(animation)
            }
        }
    }

    open fun initImmersionBar() {

        ImmersionBar.with(this, false).run {
            fitsSystemWindows(true)
            statusBarColor(R.color.white)
            init()
        }
    }

    /**
     * 创建进入动画
     * @return 如果为null，则不执行动画
     */
    protected open fun createEnterAnimation(): Animation? {
        return null
    }

    /**
     * 创建退出动画
     *
     * 退出动画执行完成后将会实际执行dialog关闭
     * @return 如果为null，不执行动画
     */
    protected open fun createExitAnimation(): Animation? {
        return null
    }

    /**
     * 执行动画的view
     * @return 如果为null，不执行动画
     */
    protected open fun getAnimationView(): View? {
        return null
    }

    //设置大小
    protected open fun applyWindowAttributes(window: Window?) {

        window?.updateLayoutParams {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        window?.setDimAmount(getDimAmount())
    }

    abstract fun getLayoutId(): Int
    abstract fun initView(view: View)
    protected open fun getDimAmount(): Float = 0.5f
    protected open fun getClickViews(): Array<View>? = null
    protected open fun getClickableViews(): Array<View>? = null

    override fun onStart() {
        super.onStart()
        applyWindowAttributes(dialog?.window)
    }

    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    /**
     * Example: with an exit animation and a view, the first call starts the animation, a second
     * call during the animation returns because isAnimatingOut is true, and the dialog closes in
     * onAnimationEnd. With either value null, the dialog closes immediately.
     */
    override fun dismiss() {

        //如果已经删除了，就不做任何操作
        if (!isShowing) {
            return
        }
        if (isAnimatingOut) {
            return
        }

        //创建退出动画，如果没有退出动画则直接关闭
        createExitAnimation()
            ?.takeIf { getAnimationView() != null }
            ?.let { animation ->
                animation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                        isAnimatingOut = true
                        exitAnimationListener?.onAnimationStart(animation)
                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                        exitAnimationListener?.onAnimationRepeat(animation)
                    }

                    override fun onAnimationEnd(animation: Animation) {
                        isAnimatingOut = false
                        isShowing = false
                        exitAnimationListener?.onAnimationEnd(animation)
                        try {
                            dismissAllowingStateLoss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
                // getAnimationView is called a second time here; the takeIf above checked only its
                // earlier result.
                getAnimationView()!!.startAnimation(animation)
            } ?: run {
                isShowing = false
                try {
                    // Allowing state loss lets the dialog close after the host's state has been
                    // saved; any exception thrown is printed rather than passed on.
                    super.dismissAllowingStateLoss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
    }

    protected open fun createLoadingDialog(): LoadingDialog = LoadingDialog()

    /**
     * Same as in BaseActivity, but the dialog is placed on childFragmentManager.
     */
    fun showLoadingDialog(ifShow: Boolean) {
        if (ifShow) {
            if (loadingDialog == null) {
                loadingDialog = createLoadingDialog()
            }
            loadingDialog?.showSafely(childFragmentManager)
        } else {
            loadingDialog?.takeIf { it.isShowing }?.dismiss()
        }
    }

    /**
     * Shared entry point for click views and back presses; override it to intercept closing.
     */
    open fun cancelDialog() {
        dismiss()
    }

    /**
     * A back press closes the dialog only when isCancelable is true, and then goes through
     * cancelDialog, so the exit animation can run.
     */
    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireContext(), theme) {
            override fun onBackPressed() {
                if (isCancelable) {
                    cancelDialog()
                }
            }
        }
    }

    /**
     * Final, so the loading dialog is always dismissed before the view is torn down.
     */
    final override fun onDestroyView() {
        loadingDialog?.dismiss()
        super.onDestroyView()
    }

    /**
     * 安全显示当前对话框
     */
    fun showSafely(
        fragmentManager: FragmentManager?
        , function: (() -> Unit)? = null
    ) = when {
        // A dialog already marked as showing is left alone and the call returns Unit.
        this@BaseDialog.isShowing -> Unit
        else -> {
            // The flag is set before the transaction so a repeated call is ignored right away; it
            // is reset only when an exception is thrown. With a null fragmentManager, nothing is
            // shown.
            this@BaseDialog.isShowing = true
            fragmentManager?.let { manager ->
                try {
                    when {
                        this@BaseDialog.isAdded && !this@BaseDialog.isDetached -> {
                            //当前已显示出来,不做任何处理
                        }
                        // The tag is this instance's hashCode, so the same instance is not added
                        // twice to one manager. The callback runs only after show has been called.
                        manager.findFragmentByTag(this@BaseDialog.hashCode().toString()) == null ->
                            manager.run {
                                this@BaseDialog.show(this, this@BaseDialog.hashCode().toString())
                                function?.invoke()
                            }
                        else -> {
                            //当前已存在此fragment,不做任何操作
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    this@BaseDialog.isShowing = false
                }
            }
        }
    }

    companion object {

        const val DEFAULT_STYLE = 0
    }

}
