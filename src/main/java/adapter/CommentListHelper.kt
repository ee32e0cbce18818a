/*
 * Base adapter for comment lists: subclasses build rows through the one-argument
 * onCreateViewHolder, which ignores view type. Every holder must implement ItemHolder, and bind
 * hands it the comment at its position in the shared comments list.
 */
package adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** 评论列表适配器的基类：持有评论数据，由 ItemHolder 绑定每一条 */
abstract class CommentListHelper<T, VH : CommentListHelper.ItemHolder<T>> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface ItemHolder<T> {
        fun bind(item: T)
    }

    val comments = ArrayList<T>()

    abstract fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = onCreateViewHolder(parent)

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as VH).bind(comments[position])
    }

    override fun getItemCount(): Int = comments.size

    companion object {
        /** 刷新指定位置的评论 */
        fun refresh(adapter: CommentListHelper<*, *>, position: Int) {
            // Out-of-range positions such as -1 or itemCount are ignored rather than notified.
            if (position in 0 until adapter.itemCount) adapter.notifyItemChanged(position)
        }
    }
}
