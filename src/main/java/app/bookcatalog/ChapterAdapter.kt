/*
 * Shows chapter rows from the caller-filled chapters list. Each row's colors and icons depend on
 * read_state: value 1 marks the chapter as read and hides both icons. Any other value uses the
 * unread color, with the reset icon shown for 2 and the lock icon for 3. A tap on the reset icon
 * passes the row's chapter to chapterClickListener if one is set.
 */
package app.bookcatalog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.common.setThrottledClickListener
import com.ellevan.destiny.R
import com.ellevan.destiny.databean.Chapter
import app.core.AppUtils
import app.databinding.ChapterItemBinding
import app.ui.setVisibleOrGone

class ChapterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Owned and filled by the caller; because this is a RecyclerView adapter, changes only appear
     * after a notify call.
     */
    val chapters = ArrayList<Chapter>()
    var chapterClickListener:((Chapter)->Unit)? = null

    override fun getItemCount(): Int {
        return chapters.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder always returns a PageItemViewHolder.
        val holder = holder as PageItemViewHolder
        val chapter = chapters[position]
        val itemBinding = holder.itemBinding
        // The chapter_template string resource is formatted with chapter.index as its argument.
        itemBinding.tvChapterIndex.text = String.format(
            AppUtils.getStringRes(R.string.chapter_template),chapter.index)
        itemBinding.tvChapterTitle.text = chapter.title
        if (chapter.read_state == 1){
            itemBinding.tvChapterIndex.setTextColor(AppUtils.getColorRes(R.color.chapter_read))
            itemBinding.tvChapterTitle.setTextColor(AppUtils.getColorRes(R.color.chapter_read))
            itemBinding.ivChapterReset.setVisibleOrGone(false)
            itemBinding.ivChapterLock.setVisibleOrGone(false)
        }else{
            itemBinding.tvChapterIndex.setTextColor(AppUtils.getColorRes(R.color.chapter_unread))
            itemBinding.tvChapterTitle.setTextColor(AppUtils.getColorRes(R.color.chapter_unread))
            itemBinding.ivChapterReset.setVisibleOrGone(chapter.read_state == 2)
            itemBinding.ivChapterLock.setVisibleOrGone(chapter.read_state == 3)
        }
        itemBinding.ivChapterReset.setThrottledClickListener {
            // The chapter is looked up by the position captured at bind time, so it relies on the
            // list matching the last bind.
            chapterClickListener?.invoke(chapters[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ChapterItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_visual_book_chapter, parent, false
        )
        return PageItemViewHolder(binding)
    }
}
