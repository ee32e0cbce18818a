/*
 * Inflates the tab layout and swaps the tab icon between tabBean's two resources as the selection
 * changes.
 */
package com.ellevan.destiny.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.databinding.ItemCardBinding
import app.ui.setVisibleOrGone
import com.ellevan.destiny.R
import com.ellevan.destiny.databean.MainTabBean

/** One tab of the main screen: its icon, title and unread badge. */
class MainTabItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val mBinding: ItemCardBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_main_tab, this, true)

    var tabBean: MainTabBean? = null

    /**
     * Every selection change, including one made by the framework, also updates the icon.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        updateSelectedState(selected)
    }

    fun updateSelectedState(selected: Boolean) {
        // While tabBean is still null nothing changes, so set tabBean before selecting the tab.
        tabBean?.let { mBinding.icon.setImageResource(if (selected) it.selectedResId else it.normalResId) }
    }

    fun setUnreadCount(count: Int) {
        // Counts above 99 show "99+", so 150 displays as "99+". Zero or negative counts still set
        // the text but hide the badge.
        mBinding.redDot.text = if (count > 99) "99+" else count.toString()
        mBinding.redDot.setVisibleOrGone(count > 0)
    }
}
