/*
 * Shows one book-list section as a title over a nested list backed by a CategoryBookAdapter. The
 * adapter is attached once in init, and each bind passes the section's category_id and replaces
 * its items.
 */
package app.bookcatalog

import app.databinding.ListItemBinding
import app.recycler.BaseBindingHolder
import com.ellevan.destiny.databean.VisualBookListBean

/**
 * grid book list
 */
class GridBookListViewHolder(val itemBinding: ListItemBinding) : BaseBindingHolder<VisualBookListBean>(itemBinding) {

    private val adapterLazy = lazy { CategoryBookAdapter() }

    init {
        itemBinding.recyclerView.adapter = adapterLazy.value
    }

    override fun bind(itemData: VisualBookListBean) {
        itemBinding.emptyText.text = itemData.title

        adapterLazy.value.run {
            categoryId = itemData.category_id
            replaceItems(itemData.items)
        }
    }

}
