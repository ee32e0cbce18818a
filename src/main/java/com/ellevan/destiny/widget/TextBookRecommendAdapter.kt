/*
 * A list adapter for the book recommendation row. Each item uses a BookItemViewHolder built from
 * the holder_item_txt_feature layout. Binding also passes in the category label currently shown by
 * the owning TextBookRecommendView.
 */
package com.ellevan.destiny.widget

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ellevan.destiny.R
import com.ellevan.destiny.databean.NovelDetail
import app.databinding.AvatarBannerBinding
import app.ui.handlers.BookItemViewHolder
import app.recycler.BaseListAdapter

/* ---------- Adapter ---------- */
class TextBookRecommendAdapter(private val owner: TextBookRecommendView) :
    BaseListAdapter<NovelDetail, RecyclerView.ViewHolder>() {
    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int, itemData: NovelDetail) {
        val itemHolder = holder as BookItemViewHolder
        // The label is read at bind time, so rows bound after the owner's label changes get the
        // new text.
        val category = owner.categoryView.text.toString()
        itemHolder.bind(category, itemData, position)
    }

    override fun createHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<AvatarBannerBinding>(layoutInflater, R.layout.holder_item_txt_feature, parent, false)
        return BookItemViewHolder(binding)
    }
}
