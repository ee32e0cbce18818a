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
class VisualBookAdapter: BaseListAdapter<VisualBookListBean>() {

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int, itemData: VisualBookListBean) {
        val bindingHolder = holder as BaseBindingHolder<VisualBookListBean>
        bindingHolder.bind(itemData)
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when(viewType){

            //Banner
            0 -> {
                BannerViewHolder(DataBindingUtil.inflate(inflater, R.layout.base_pager, parent, false))
            }

            //Book list
            1 -> {
                GridBookListViewHolder(DataBindingUtil.inflate(inflater, R.layout.list_item, parent, false))
            }

            //Shelf book list
            else -> {
                ShelfBookListViewHolder(DataBindingUtil.inflate(inflater, R.layout.recycler_text, parent, false))
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        //Try get type
        val itemData = getItem(position)
        return itemData.display_type
    }
}
