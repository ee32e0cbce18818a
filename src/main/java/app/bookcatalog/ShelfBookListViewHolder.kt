/*
 * Shows one book-list section as a title above a nested list driven by an UpdateBookAdapter, which
 * is attached once in init. Each bind sets the adapter's category_id and swaps in the section's
 * items.
 */
package app.bookcatalog

import app.databinding.RecyclerTextBinding
import app.recycler.BaseBindingHolder
import com.ellevan.destiny.databean.VisualBookListBean

/**
 * shelf book list
 */
class ShelfBookListViewHolder(val itemBinding: RecyclerTextBinding) : BaseBindingHolder<VisualBookListBean>(itemBinding) {

    private val adapterLazy = lazy {
        UpdateBookAdapter()
    }

    init {
        itemBinding.recycler.adapter = adapterLazy.value
    }

    override fun bind(itemData: VisualBookListBean) {
        itemBinding.text.text = itemData.title

        adapterLazy.value.run {
            categoryId = itemData.category_id
            replaceItems(itemData.items)
        }
    }
}
