/*
 * Fills the fragment's recycler with rows that are each a TextBookRecommendView, built in code and
 * filled from one TextBookListBean. The base adapter calls createHolder and then bindItem.
 */
package com.ellevan.destiny.ui.reading.text

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.ellevan.destiny.databean.TextBookListBean
import com.ellevan.destiny.widget.TextBookRecommendView
import app.recycler.BaseListAdapter

class TextBookRecommendAdapter(private val fragment: TxtClassicFragment) :
    BaseListAdapter<TextBookListBean, ViewHolder>() {

    /**
     * The cast holds because createHolder only ever makes TextBookRecommendView rows. bindData
     * gets true for position 0 and false for every other row.
     */
    override fun bindItem(holder: ViewHolder, position: Int, item: TextBookListBean) {
        (holder.itemView as TextBookRecommendView).bindData(item, position == 0)
    }

    override fun createHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // requireContext throws if the fragment is not attached when a holder is created.
        val view = TextBookRecommendView(fragment.requireContext(), null).apply {
            layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
        }
        return TextBookRecommendViewHolder(view)
    }
}
