/*
 * A vertical block that shows a category label above a horizontal list of books. The init block
 * inflates the layout into this view and keeps its label and list. bindData then sets the label
 * icon, layout manager, item spacing, adapter, label text and items, in that order. The adapter is
 * created on first use and holds a reference back to this view so it can read the label.
 */
package com.ellevan.destiny.widget

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ellevan.baselibrary.widget.VTextView
import com.ellevan.destiny.R
import com.ellevan.destiny.databean.TextBookListBean
import app.core.AppUtils
import app.databinding.PagerRecyclerTextBinding
import app.ui.getDrawableRes

class TextBookRecommendView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    lateinit var categoryView: VTextView
        private set

    lateinit var recyclerView: RecyclerViewAtViewPager2
        private set

    init {
        val inflater = LayoutInflater.from(context)
        val binding =
            DataBindingUtil.inflate<PagerRecyclerTextBinding>(inflater, R.layout.widget_text_book_recommend_view, this, true)
        categoryView = binding.tvCategory
        recyclerView = binding.rvList
        orientation = VERTICAL
    }

    private val adapterLazy = lazy { TextBookRecommendAdapter(this) }
    private val adapter by adapterLazy

    fun bindData(data: TextBookListBean, showIcon: Boolean) {
        val iconUrl = data.category_icon
        // showIcon only chooses which of two drawables to use, so an icon is set either way unless
        // the lookup returns null.
        val drawable: Drawable? = when (showIcon) {
            true -> getDrawableRes(R.drawable.ic_xingzuo, context)
            else -> getDrawableRes(R.drawable.ic_xiaoshuo, context)
        }
        drawable?.let { categoryView.setCompoundDrawablesWithIntrinsicBounds(it, null, null, null) }
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val position = parent.getChildAdapterPosition(view)
                val isFirst = position == 0
                // With three items, position 0 gets 14 on the left and 0 on the right, position 1
                // gets 17 on the left, and position 2 gets 17 on the left and 14 on the right,
                // which pads both outer ends.
                val isNotLast = position != adapter.getSize() - 1
                outRect.left = if (isFirst) AppUtils.getDimensionPx(14) else AppUtils.getDimensionPx(17)
                outRect.right = if (isNotLast) 0 else AppUtils.getDimensionPx(14)
            }

        })
        recyclerView.adapter = adapter
        categoryView.text = data.book_category
        adapter.replaceItems(data.book_list)
    }
}
