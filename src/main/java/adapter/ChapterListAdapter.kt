/*
 * Lists a text book's chapters. The owner fills the public chapters list and must call a notify
 * method itself, since the adapter announces no changes; it also sets the one click callback. Each
 * row shows the chapter id through a format string, the chapter name, a colour picked by the
 * downloaded flag, and a lock icon.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.bookcatalog.PageItemViewHolder
import app.common.setThrottledClickListener
import app.core.AppUtils
import app.databinding.ChapterItemBinding
import app.ui.setVisibleOrGone
import com.ellevan.destiny.R
import reader.page.TxtChapter

/** 文本阅读器章节目录；downloaded 标记当前阅读的章节 */
class ChapterListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun interface ItemClickCallback {
        fun onItemClick(adapter: ChapterListAdapter?, i: Int)
    }

    val chapters: MutableList<TxtChapter> = ArrayList()
    private var itemClickCallback: ItemClickCallback? = null

    fun setOnItemClickListener(callback: ItemClickCallback) {
        itemClickCallback = callback
    }

    override fun getItemCount(): Int = chapters.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ChapterItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.item_visual_book_chapter, parent, false
        )
        return PageItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder builds only PageItemViewHolder.
        val itemBinding = (holder as PageItemViewHolder).itemBinding
        val chapter = chapters[position]
        itemBinding.tvChapterIndex.text = String.format(AppUtils.getStringRes(R.string.chapter_template), chapter.chapterId)
        itemBinding.tvChapterTitle.text = chapter.name
        val color = AppUtils.getColorRes(if (chapter.downloaded) R.color.chapter_unread else R.color.chapter_read)
        itemBinding.tvChapterIndex.setTextColor(color)
        itemBinding.tvChapterTitle.setTextColor(color)
        itemBinding.ivChapterReset.setVisibleOrGone(false)
        // Only an if_locked of true shows the lock; a null inner chapter hides it.
        itemBinding.ivChapterLock.setVisibleOrGone(chapter.chapter?.if_locked == true)
        // The position is read at tap time, so a row that moved since binding reports its current
        // index, or NO_POSITION (-1) while it is being removed.
        itemBinding.root.setThrottledClickListener { itemClickCallback?.onItemClick(this, holder.bindingAdapterPosition) }
    }
}
