/*
 * Binds each catalog book into a horizontal list cell with its cover, title, a flag icon and an
 * optional publish-date tag, and sets up the cell's tap and margins. bindItem turns the publish
 * timestamp into a day count from today, which picks a green weekday tag or a yellow month/day
 * tag. Taps open the book and log one of two analytics events, chosen by whether categoryId is
 * set. createHolder inflates the cell layout that bindItem fills.
 */
package app.bookcatalog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import analytics.AnalyticsTracker
import app.common.setThrottledClickListener
import com.blankj.utilcode.util.TimeUtils
import com.ellevan.destiny.R
import com.ellevan.destiny.databean.VisualBookDetail
import app.common2.ActivityNavigator
import app.common2.loadImage
import app.core.AppUtils
import app.databinding.RoundedImageTextBinding
import app.recycler.BaseListAdapter
import app.ui.setVisibleOrGone

class UpdateBookAdapter: BaseListAdapter<VisualBookDetail,
        PublishDateViewHolder>() {

    /**
     * When null, taps log "book_click_update"; once set, taps log "book_click_category" with this
     * id attached.
     */
    var categoryId: Int? = null

    override fun bindItem(
        holder: PublishDateViewHolder,
        position: Int,
        item: VisualBookDetail
    ) {
        val binding = holder.itemBinding
        // Uses cover_with_words when it is non-empty, else falls back to cover.
        val url = if (item.cover_with_words.isNullOrEmpty()){
            item.cover
        }else{
            item.cover_with_words
        }
        binding.avatar.loadImage(url,
           placeHolder = R.drawable.book_default)
        binding.subtitle.text = item.title
        // The icon shows only when cfg_type equals 2.
        binding.ivState.setVisibleOrGone(item.cfg_type == 2)
        binding.tvTime.setVisibleOrGone(!item.publish_date.isNullOrEmpty())


        // Lazy, so the parser runs only after the non-empty publish_date check on the next line
        // passes, because && short-circuits. The value is used as epoch milliseconds.
        val publishingDate by lazy(PublishDateParser(item))
        if (!item.publish_date.isNullOrEmpty() && publishingDate > 0){
            binding.tvTime.setVisibleOrGone(true)
            val currentCalendar = java.util.Calendar.getInstance().apply {
                timeInMillis = System.currentTimeMillis()
            }
            val publishCalendar = java.util.Calendar.getInstance().apply {
                timeInMillis = publishingDate
            }

            val currentDayOfYear = currentCalendar.get(java.util.Calendar.DAY_OF_YEAR)
            val publishDayOfYear = publishCalendar.get(java.util.Calendar.DAY_OF_YEAR)

            val currentYear = currentCalendar.get(java.util.Calendar.YEAR)
            val publishYear = publishCalendar.get(java.util.Calendar.YEAR)

            // days from today to the publish date, adding (or for a past year taking away) the length of each year in between
            val daysDiff = if (currentYear != publishYear) {
                // Leap-year test: && binds tighter than ||, so a year counts if divisible by 4 but
                // not 100, or by 400.
                fun daysIn(year: Int) = if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) 366 else 365
                var days = 0
                // At most one of these two loops runs: this one when the publish year is later,
                // the next when it is earlier. Example: today is day 364 of a 365-day year and
                // publishing is day 2 of the next year, giving 365 + (2 − 364) = 3.
                for (i in currentYear until publishYear) {
                    days += daysIn(i)
                }
                for (i in publishYear until currentYear) {
                    days -= daysIn(i)
                }
                days + (publishDayOfYear - currentDayOfYear)
            } else {
                publishDayOfYear - currentDayOfYear
            }
            // 0..6 means today through six days ahead. These get the weekday name, in English
            // because of Locale.US. Past dates (negative) and later ones get MM/dd on a yellow
            // tag.
            if (daysDiff in 0..6) {
                binding.tvTime.text =
                    java.text.SimpleDateFormat("EEEE", java.util.Locale.US)
                        .format(java.util.Date(publishingDate))
                binding.tvTime.setBackgroundResource(R.drawable.book_green_tag_bg)
                binding.tvTime.setShadowLayer(3f, 1f, 3f,AppUtils.getColorRes(R.color.primary2))
            }else{
                binding.tvTime.text = TimeUtils.millis2String(publishingDate, "MM/dd")
                binding.tvTime.setBackgroundResource(R.drawable.book_yellow_tag_bg)
                binding.tvTime.setShadowLayer(3f, 1f, 3f,AppUtils.getColorRes(R.color.yellow_shadow))
            }
        }else{
            binding.tvTime.setVisibleOrGone(false)
        }

        // position is captured at bind time and reported as the item's show index.
        holder.itemView.setThrottledClickListener {
            ActivityNavigator.openBook(it.context, item.book_id)
            if (categoryId == null){
                AnalyticsTracker.recordEventMap("book_click_update",
                    mapOf("book_id" to item.book_id.toString(),
                        "book_show_index" to position.toString()))
            }else{
                AnalyticsTracker.recordEventMap("book_click_category",
                    mapOf("book_id" to item.book_id.toString(),
                        "category_id" to categoryId.toString(),
                        "book_show_index" to position.toString()))
            }
        }

        // Margins are set on every bind because cells are recycled. A list with a single item
        // takes the position-0 branch only, so it gets start 16 and end 5.
        val layoutParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        if (position == 0){
            layoutParams.setMarginStart(AppUtils.getDimensionPx(16))
            layoutParams.setMarginEnd(AppUtils.getDimensionPx(5))
        }else if (position == getSize()-1){
            layoutParams.setMarginStart(AppUtils.getDimensionPx(5))
            layoutParams.setMarginEnd(AppUtils.getDimensionPx(16))
        }else{
            layoutParams.setMarginStart(AppUtils.getDimensionPx(5))
            layoutParams.setMarginEnd(AppUtils.getDimensionPx(5))
        }
    }

    override fun createHolder(parent: ViewGroup, viewType: Int): PublishDateViewHolder {
        // attachToRoot is false because the RecyclerView attaches the view itself.
        val binding: RoundedImageTextBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_visual_book_type2, parent, false
        )
        return PublishDateViewHolder(binding)
    }
}
