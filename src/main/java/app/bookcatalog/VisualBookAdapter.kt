/*
 * Feeds a catalog page of book-list sections and picks a view holder for each item from its
 * display_type: 0 gives the banner carousel, 1 the grid list, and any other value the shelf list.
 * Binding hands each item to whichever holder was built for it.
 */
package app.bookcatalog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.recycler.BaseBindingHolder
import app.recycler.BaseListAdapter
import com.ellevan.destiny.R
import com.ellevan.destiny.databean.VisualBookListBean

/**
 * Load Visual books
 */
class VisualBookAdapter: BaseListAdapter<VisualBookListBean, RecyclerView.ViewHolder>() {

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int, itemData: VisualBookListBean) {
        // The cast holds because every holder returned by createHolder is a BaseBindingHolder of
        // VisualBookListBean.
        val bindingHolder = holder as BaseBindingHolder<VisualBookListBean>
        bindingHolder.bind(itemData)
    }

    override fun createHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when(viewType){

            //Banner
            0 -> {
                BannerViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_visual_book_banner, parent, false))
            }

            //Book list
            1 -> {
                GridBookListViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_visual_book_type1_list, parent, false))
            }

            //Shelf book list
            else -> {
                ShelfBookListViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_visual_book_type2_list, parent, false))
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        //Try get type
        val itemData = getItem(position)
        return itemData.display_type
    }
}
