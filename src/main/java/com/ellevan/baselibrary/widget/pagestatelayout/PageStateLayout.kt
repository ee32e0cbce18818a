/*
 * Adds four state views to the page's other children and switches visibility so that the show
 * methods leave at most one state view visible. Each show method routes through show, which keeps
 * the non-state children laid out but invisible while a state is up. Three of the state views get
 * throttled tap handlers, and the layout starts in the content state.
 */
package com.ellevan.baselibrary.widget.pagestatelayout

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.common.FontLoader
import app.pagestate.PageStateDataErrorLambda
import app.pagestate.PageStateEmptyLambda
import app.pagestate.PageStateNetErrorLambda
import com.ellevan.baselibrary.R

/**
 * Shows one of a page's states over its content: loading, empty, network error, data error, or the
 * content itself. A tap on a state view is reported to [stateClickListener].
 */
class PageStateLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var stateClickListener: OnPageStateClickListener? = null

    val loadingView = ProgressBar(context)
    val emptyView = stateText(R.string.page_state_empty)
    val netErrorView = stateText(R.string.page_state_net_error)
    val dataErrorView = stateText(R.string.page_state_data_error)
    private val stateViews = listOf(loadingView, emptyView, netErrorView, dataErrorView)

    init {
        stateViews.forEach {
            addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
        FontLoader.setThrottledClickListener(emptyView, PageStateEmptyLambda(this))
        FontLoader.setThrottledClickListener(netErrorView, PageStateNetErrorLambda(this))
        FontLoader.setThrottledClickListener(dataErrorView, PageStateDataErrorLambda(this))
        // Starts with every state view hidden.
        showContent()
    }

    private fun stateText(text: Int) = TextView(context).apply {
        setText(text)
        gravity = Gravity.CENTER
    }

    /**
     * Branch order matters: the requested view is checked before stateViews membership, so it is
     * not hidden along with the others. For example, showLoading makes loadingView VISIBLE, the
     * three text views GONE and every other child INVISIBLE. showContent passes null, which hides
     * all four state views and shows every other child.
     */
    private fun show(state: View?) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.visibility = when {
                child === state -> View.VISIBLE
                child in stateViews -> View.GONE
                state == null -> View.VISIBLE
                else -> View.INVISIBLE
            }
        }
    }

    fun showContent() = show(null)

    fun showLoading() = show(loadingView)

    fun showEmpty() = show(emptyView)

    fun showError() = show(netErrorView)

    fun showDataError() = show(dataErrorView)

    fun setOnPageStateClickListener(listener: OnPageStateClickListener?) {
        stateClickListener = listener
    }

    interface OnPageStateClickListener {
        fun onEmptyClick()
        fun onNetErrorClick()
        fun onDataErrorClick()
    }
}
