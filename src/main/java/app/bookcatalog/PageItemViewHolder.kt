package app.bookcatalog

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ChapterItemBinding

/**
 * Page item view holder
 */
class PageItemViewHolder(val itemBinding: ChapterItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {

}
