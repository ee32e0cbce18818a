/*
 * Shows the user's books as cover-and-title cells that open the book by book_id on a throttled
 * tap; BaseListAdapter owns the items list and calls createHolder and bindItem.
 */
package adapter

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.common.setThrottledClickListener
import app.common2.ActivityNavigator
import app.common2.loadImage
import app.databinding.AvatarTextBinding
import app.recycler.BaseListAdapter
import com.ellevan.destiny.R
import com.ellevan.destiny.databean.MeNovelDetail

/** 我的书架: 封面与书名, 点击打开书籍 */
class NovelListAdapter : BaseListAdapter<MeNovelDetail, NovelListAdapter.Holder>() {
    class Holder(val binding: AvatarTextBinding) : RecyclerView.ViewHolder(binding.root)

    override fun createHolder(parent: ViewGroup, viewType: Int) =
        Holder(DataBindingUtil.inflate(layoutInflater, R.layout.item_me_novel, parent, false))

    override fun bindItem(holder: Holder, position: Int, item: MeNovelDetail) {
        holder.binding.avatarImage.loadImage(item.cover, placeHolder = R.drawable.book_default)
        holder.binding.titleText.text = item.title
        holder.itemView.setThrottledClickListener { ActivityNavigator.openBook(it.context, item.book_id) }
    }

    fun removeAll() = replaceItems(null)

    fun addAll(list: List<MeNovelDetail?>) {
        val start = items.size
        // Null entries are dropped before appending, and only the added range is notified: 5 rows
        // plus a list of 3 holding one null inserts 2 rows, at positions 5 and 6.
        items.addAll(list.filterNotNull())
        notifyItemRangeInserted(start, items.size - start)
    }
}
