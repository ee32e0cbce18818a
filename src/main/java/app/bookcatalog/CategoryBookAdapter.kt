/*
 * Binds each VisualBookDetail into a card view holder that shows one of two layouts. Without a
 * bg_img, the title, cover and frame are shown and the cover image loads with a placeholder and a
 * callback bound to the holder. With a bg_img, those views are hidden and only bg_img is loaded
 * into leftAvatarImage. Each bind also attaches a click handler that opens the book and logs an
 * analytics event tagged with categoryId, and sets the item's start and end margins from its
 * position.
 */
package app.bookcatalog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import analytics.AnalyticsTracker
import app.common.setThrottledClickListener
import com.ellevan.destiny.R
import com.ellevan.destiny.databean.VisualBookDetail
import app.common2.ActivityNavigator
import app.common2.loadImage
import app.core.AppUtils
import app.databinding.AvatarCardBinding
import app.recycler.BaseListAdapter
import app.ui.setVisibleOrGone

class CategoryBookAdapter: BaseListAdapter<VisualBookDetail, BlurredCoverViewHolder>() {

    /**
     * Set by the caller before clicks happen; if left null, the event's category_id value becomes
     * the string "null".
     */
    var categoryId: Int? = null

    override fun bindItem(
        holder: BlurredCoverViewHolder,
        position: Int,
        item: VisualBookDetail
    ) {
        val binding = holder.itemBinding
        // A null or empty bg_img both pick the cover layout; any non-empty value switches to the
        // avatar-only layout.
        if (item.bg_img.isNullOrEmpty()){
            binding.tvTitle.setVisibleOrGone(true)
            binding.ivCover.setVisibleOrGone(true)
            binding.ivFrame.setVisibleOrGone(true)
            binding.tvTitle.text = item.title
            binding.ivCover.loadImage(item.cover, placeHolder = R.drawable.book_default,
                callback = CoverImageCallback(holder))
        }else{
            binding.tvTitle.setVisibleOrGone(false)
            binding.ivCover.setVisibleOrGone(false)
            binding.ivFrame.setVisibleOrGone(false)
            binding.leftAvatarImage.loadImage(item.bg_img,placeHolder = R.drawable.book_default)
        }

        // The listener is reattached on every bind, so a recycled view captures the item and
        // position of its current row.
        holder.itemView.setThrottledClickListener {
            ActivityNavigator.openBook(it.context, item.book_id)
            AnalyticsTracker.recordEventMap("book_click_category",
                mapOf("book_id" to item.book_id.toString(),
                    "category_id" to categoryId.toString(),
                    "book_show_index" to position.toString()))
        }

        // This cast requires the inflated item's layout params to be MarginLayoutParams.
        val layoutParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        // The first item gets 16 start and 4 end, the last gets 4 start and 16 end, and the rest
        // get 5 on both sides; a single-item list takes the first branch, so its end margin is 4.
        if (position == 0){
            layoutParams.setMarginStart(AppUtils.getDimensionPx(16))
            layoutParams.setMarginEnd(AppUtils.getDimensionPx(4))
        }else if (position == getSize()-1){
            layoutParams.setMarginStart(AppUtils.getDimensionPx(4))
            layoutParams.setMarginEnd(AppUtils.getDimensionPx(16))
        }else{
            layoutParams.setMarginStart(AppUtils.getDimensionPx(5))
            layoutParams.setMarginEnd(AppUtils.getDimensionPx(5))
        }
    }

    override fun createHolder(parent: ViewGroup, viewType: Int): BlurredCoverViewHolder {
        val binding: AvatarCardBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_visual_book_type1, parent, false
        )
        return BlurredCoverViewHolder(binding)
    }

}
