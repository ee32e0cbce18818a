/*
 * Shows book covers in a pager that cycles endlessly. When there is more than one item, the item
 * count is reported as Integer.MAX_VALUE and each adapter position is wrapped back onto items by
 * modulo, so swiping has no practical end. Each bound page loads bg_img, falling back to cover
 * when bg_img is null or empty. A throttled click on the page opens the book and records an
 * analytics event carrying the wrapped index.
 */
package app.bookcatalog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsTracker
import app.common2.ActivityNavigator
import app.common2.AppUtils2
import app.databinding.BookPageBinding
import app.common.setThrottledClickListener
import com.ellevan.destiny.R
import com.ellevan.destiny.databean.VisualBookDetail

/**
 * Pager adapter
 */
class BannerPagerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<VisualBookDetail>()

    /**
     * Example: with 5 items, position 12 gives 12 % 5 = 2. With zero or one item, the position is
     * returned unchanged.
     */
    fun getRealPosition(childPosition: Int) = if(items.size > 1) {
        val realPosition = childPosition % items.size
        realPosition
    }else{
        childPosition
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as BookPageViewHolder
        val realPosition = getRealPosition(position)

        //Get book
        val itemData = items[realPosition]

        //Load image
        val coverUrl = if(!itemData.bg_img.isNullOrEmpty()){
            itemData.bg_img
        }else{
            itemData.cover
        }
        AppUtils2.loadImage(viewHolder.itemBinding.coverImage, coverUrl, R.drawable.default_cover)

        viewHolder.itemView.setThrottledClickListener {
            it.context.also {
                ActivityNavigator.openBook(it, itemData.book_id)

                // book_show_index is the wrapped item index, not the large adapter position.
                AnalyticsTracker.recordEventMap("book_click_recommend", mapOf(
                    "book_id" to itemData.book_id.toString(),
                    "book_type" to "1",
                    "book_show_index" to realPosition.toString()
                ))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val pageBinding = DataBindingUtil.inflate<BookPageBinding>(inflater, R.layout.item_visual_book_banner_cover, parent, false)
        val bookPageHolder = BookPageViewHolder(pageBinding)
        return bookPageHolder
    }

    /**
     * With zero or one item, the real size is returned, so no wrapping happens.
     */
    override fun getItemCount(): Int = if(items.size > 1){
        Integer.MAX_VALUE//For cycle swipe
    }else{
        items.size
    }
}
