package com.ellevan.baselibrary.widget.actionBar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import app.actionbar.ActionBarClickListener
import app.actionbar.ActionBarViewLambda
import app.common.FontLoader

/** The screens' title bar: back, title, search and menu, reported to [actionListener]. */
class ActionBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * null means bar clicks go nowhere.
     */
    var actionListener: OnActionListener? = null

    private val backView = ImageView(context).apply {
        setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
    }
    private val titleView = TextView(context).apply { textSize = 17f }
    private val searchView = ImageView(context).apply {
        setImageResource(androidx.appcompat.R.drawable.abc_ic_search_api_material)
    }
    private val menuView = ImageView(context).apply {
        setImageResource(androidx.appcompat.R.drawable.abc_ic_menu_overflow_material)
    }

    init {
        addView(backView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START))
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // search stands just before the menu, which takes the end
        addView(searchView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END).apply { marginEnd = menuView.drawable.intrinsicWidth })
        addView(menuView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END))
        // Back goes through the throttled listener, unlike the other three views. Codes 1, 2 and 3
        // are search, title and menu.
        FontLoader.setThrottledClickListener(backView, ActionBarViewLambda(this))
        searchView.setOnClickListener(ActionBarClickListener(this, 1))
        titleView.setOnClickListener(ActionBarClickListener(this, 2))
        menuView.setOnClickListener(ActionBarClickListener(this, 3))
        // The bar starts showing only the title.
        setMode(0)
    }

    /** 0: the title alone; 1: back and title; 2: back, title, search and menu. */
    fun setMode(mode: Int) {
        // A negative mode hides back as mode 0 does. A mode above 2 shows back only, as mode 1
        // does.
        backView.visibility = if (mode >= 1) VISIBLE else GONE
        searchView.visibility = if (mode == 2) VISIBLE else GONE
        menuView.visibility = if (mode == 2) VISIBLE else GONE
    }

    fun setTitle(@StringRes title: Int) {
        titleView.setText(title)
    }

    fun setOnBarClickListener(listener: OnActionListener?) {
        actionListener = listener
    }

    /**
     * Every method defaults to doing nothing, so a listener overrides only the clicks it needs.
     */
    interface OnActionListener {
        fun onLeftClick() {}
        fun onLeftIconClick() {}
        fun onRightClick() {}
        fun onTitleClick() {}
        fun onSearchClick() {}
        fun onMenuClick() {}
    }

    /**
     * This is a class to subclass for callers that want one instead of the interface.
     */
    open class OnBarClickAdapter : OnActionListener
}
