/*
 * Builds a fragment's view from the layout a subclass names, then runs setup hooks in a fixed
 * order and manages one reusable loading dialog. onCreateView defers to createView, and
 * onViewCreated marks the view created, wires an optional action bar, then calls initViewId,
 * initView, initListener and initData. onDestroyView dismisses the dialog before the view goes
 * away.
 */
package com.ellevan.baselibrary.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.actionbar.ActionBarDelegate
import com.ellevan.baselibrary.R
import com.ellevan.baselibrary.dialog.LoadingDialog
import com.ellevan.baselibrary.widget.actionBar.ActionBarView

abstract class BaseFragment : Fragment() {

    /**
     * Becomes true in onViewCreated before any init hook runs.
     */
    var isViewCreated = false

    private var loadingDialog: LoadingDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return createView(inflater, container)
    }

    open fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        // attachToRoot is false because the fragment attaches the returned view itself.
        return inflater.inflate(getLayoutId(), container, false)
    }

    open fun initViewId() {}
    abstract fun initView(view: View)
    open fun initListener() {}
    open fun initData() {}
    open fun initEvents() {}
    protected abstract fun getLayoutId(): Int

    /** The main screen shows this fragment's tab again. */
    open fun onTabResumed() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewCreated = true
         // Layouts without an act_bar view skip this without error.
         view.findViewById<ActionBarView>(R.id.act_bar)?.setOnBarClickListener(ActionBarDelegate(null))
        initViewId()
        initView(view)
        initListener()
        initData()
    }

    override fun onDestroyView() {
        loadingDialog?.dismiss()
        super.onDestroyView()
    }

    protected fun getRequiredContext(): Context {
        return requireContext()
    }

    protected open fun createLoadingDialog(): LoadingDialog = LoadingDialog()

    fun showLoadingDialog(ifShow: Boolean) {
        if (ifShow) {
            // Created on first show and reused afterwards.
            if (loadingDialog == null) {
                loadingDialog = createLoadingDialog()
            }
            loadingDialog?.showSafely(childFragmentManager)
        } else {
            // Dismisses only a showing dialog, and does nothing if none was ever created.
            loadingDialog?.takeIf { it.isShowing }?.dismiss()
        }
    }
}
