/*
 * Shows a book list as a ViewPager2 carousel with a page indicator. bind replaces the pager
 * adapter's items, then jumps without animation to a position near the middle of the adapter's
 * item count that matches the indicator's current index. Each page selection maps the pager
 * position back to an item index through getRealPosition and refreshes the indicator from it.
 */
package app.bookcatalog

import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import app.databinding.BasePagerBinding
import app.recycler.BaseBindingHolder
import app.ui.support.PageIndicatorUpdateTask
import com.ellevan.destiny.databean.VisualBookListBean

/**
 * Banner for books
 */
class BannerViewHolder(val itemBinding: BasePagerBinding) : BaseBindingHolder<VisualBookListBean>(itemBinding) {

    val adapter by lazy { BannerPagerAdapter() }

    init {
        itemBinding.viewPager.offscreenPageLimit = 1

        itemBinding.viewPager.adapter = adapter

        itemBinding.viewPager.run {
            setPageTransformer(CompositePageTransformer().apply {
                addTransformer(CarouselPageTransformer())
            })
        }

        itemBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                //Update page index
                val pageIndicator = itemBinding.pageIndicator
                val totalCount = adapter.items.size
                val currentIndex = adapter.getRealPosition(position)
                if(pageIndicator.pageCount != totalCount || pageIndicator.index != currentIndex){
                    // The update is queued on the indicator with post, and it is skipped when the
                    // count and index already match.
                    pageIndicator.post(PageIndicatorUpdateTask(pageIndicator, totalCount, currentIndex))
                }
            }

        })
    }

    override fun bind(itemData: VisualBookListBean) {
        //Change new data
        adapter.run {
            items.clear()
            itemData.items?.let {
                items.addAll(it)
            }
            notifyDataSetChanged()
        }

        //Set to middle
        val count = adapter.items.size
        val itemCount = adapter.itemCount
        val currentIndex = itemBinding.pageIndicator.index
        val startPosition = if(count > 1){
            val offsetIndex = currentIndex
            val middleCount = itemCount/2
            // The middle position is rounded down to a multiple of count, then offset by the
            // indicator's index; e.g. itemCount 1000, count 5, index 2 gives 500 - 0 + 2 = 502,
            // item 2 near the middle.
            val statPosition = middleCount - middleCount%count + offsetIndex
            statPosition
        }else{
            // With zero or one item there is nothing to cycle, so the pager starts at position 0.
            0
        }
        itemBinding.viewPager.setCurrentItem(startPosition, false)
    }

}
