/*
 * Shows a swipeable banner of images with a row of dot indicators and auto-advance. A ViewPager2
 * and a bottom-centred indicator row are stacked in the view. setBanners feeds the private
 * adapter, picks a start page and posts a delayed message, and onMessage moves one page forward
 * and posts the next. With more than one banner the adapter reports Int.MAX_VALUE pages and maps
 * each page back to a banner by modulo, so swiping has no end. The page callback resizes the dot
 * row to match the data and marks the current dot, while attach and detach restart or cancel the
 * message chain.
 */
package com.ellevan.destiny.widget.banner2

import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.common.WeakHandler
import app.common.setThrottledClickListener
import app.common2.DeepLinkRouter
import app.common2.loadImg
import app.recycler.BaseListAdapter
import app.ui.dpFloatToPx
import app.ui.dpToPx
import app.ui.getDrawableRes
import app.ui.setVisibleOrGone
import com.google.android.material.imageview.ShapeableImageView
import com.ellevan.destiny.R
import com.ellevan.destiny.databean.BannerBean
import kotlin.math.abs

class BannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs),WeakHandler.MessageListener {
    private val pager: ViewPager2 = ViewPager2(context)
    private val indicatorLayout: LinearLayout = LinearLayout(context)
    private val adapterLazy = lazy{BannerAdapter(context)}
    private val adapter by adapterLazy
    /**
     * Delay in milliseconds before each automatic page advance.
     */
    private var intervalMillis = 3000L
    private lateinit var mBannerData:List<BannerBean>
    /**
     * True only when more than one banner is set, and it gates both the middle start position and
     * all auto-advance scheduling.
     */
    private var looping = false
    private val handlerLazy = lazy{ WeakHandler(this)}
    private val handler by handlerLazy

    init {
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        indicatorLayout.orientation = LinearLayout.HORIZONTAL
        val indicatorParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            bottomMargin = dpToPx(6, context)
        }
        addView(indicatorLayout, indicatorParams)

        pager.adapter = adapter

        // Runs on every page change, including the jump in setBanners, so mBannerData must be
        // assigned before that jump.
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                mBannerData.let { data ->
                    val realPosition = position % data.size
                    val dataSize = data.size
                    when {
                        dataSize<=1->{
                            indicatorLayout.setVisibleOrGone(false)
                        }
                        else->{
                            indicatorLayout.setVisibleOrGone(true)
                            val oldCount = indicatorLayout.childCount
                            val diff = abs(oldCount - dataSize)
                            when {
                                // Adds only the missing dots and keeps existing ones; each new dot
                                // is a 5dp square whose background follows its selected state.
                                dataSize>oldCount -> {
                                    for (i in 0 until diff){
                                        val indicator = View(this@BannerView.context)
                                        val drawable = StateListDrawable().apply {
                                            addState(intArrayOf(android.R.attr.state_selected), getDrawableRes(R.drawable.banner_indicator_selected, indicator.context))
                                            addState(intArrayOf(-android.R.attr.state_selected), getDrawableRes(R.drawable.banner_indicator_normal, indicator.context))
                                            // The empty state set is the fallback when no earlier
                                            // entry matches.
                                            addState(intArrayOf(), getDrawableRes(R.drawable.banner_indicator_normal, indicator.context))
                                        }
                                        val size = dpToPx(5, indicator.context)
                                        indicatorLayout.addView(indicator, MarginLayoutParams(size,size).apply {
                                            leftMargin = dpFloatToPx(2.5f, indicator.context)
                                            rightMargin = dpFloatToPx(2.5f, indicator.context)
                                        })
                                        indicator.background = drawable
                                        indicator.isSelected = false
                                    }
                                }
                                dataSize<oldCount->{
                                    // Removes diff children starting at index dataSize-1; with 5
                                    // dots and 3 banners it removes indices 2 and 3, leaving 3
                                    // dots.
                                    indicatorLayout.removeViews(dataSize-1, diff)
                                }
                            }
                            val newCount = indicatorLayout.childCount
                            // Changes isSelected only where it differs, so only the dot at
                            // realPosition ends up selected.
                            for (i in 0 until newCount) {
                                val indicator = indicatorLayout.getChildAt(i)
                                if (i == realPosition) {
                                    if (!indicator.isSelected){
                                        indicator.isSelected = true
                                    }
                                } else if (indicator.isSelected) {
                                    indicator.isSelected = false
                                }
                            }
                        }
                    }
                }
            }
        })
    }
    override fun onMessage() {
        // Moves one page forward with the default smooth scroll, then posts the next message, so
        // each message schedules the one after it.
        val nextItem = pager.currentItem + 1
        val finalIndex = when{
            nextItem<0->0
            else->nextItem
        }
        pager.setCurrentItem(finalIndex)
        handler.sendEmptyMessageDelayed(0,intervalMillis)
    }

    fun setBanners(banners: List<BannerBean>?) {
        // Clears any pending advance so an earlier chain does not keep running over new or hidden
        // data.
        handler.removeCallbacksAndMessages(null)
        if (banners == null || banners.isEmpty()) {
            setVisibleOrGone(false)
        }else {
            setVisibleOrGone(true)
            mBannerData = banners
            looping = banners.size > 1
            adapter.replaceItems(banners)
            // 轮播时从中间且对齐到第一项的位置开始，便于向两个方向无限滑动
            val startIndex = if (looping) {
                val midValue = Int.MAX_VALUE / 2
                // Int.MAX_VALUE / 2 is 1073741823; with 4 banners the remainder is 3, so the start
                // is 1073741820, which shows the first banner and leaves about a billion pages in
                // each direction.
                midValue - (midValue % mBannerData.size)
            } else {
                0
            }
            // Jumps without animation, which also fires onPageSelected and builds the dots for the
            // new data.
            pager.setCurrentItem(startIndex, false)
            if (looping) {
                handler.sendEmptyMessageDelayed(0,intervalMillis)
            }
        }
    }
    open class BannerViewHolder(itemView: ShapeableImageView) : RecyclerView.ViewHolder(itemView)
    private class BannerAdapter(private val bannerContext: Context) : BaseListAdapter<BannerBean, RecyclerView.ViewHolder>() {
        override fun bindItem(holder: RecyclerView.ViewHolder, position: Int, item: BannerBean) {
            // The cast holds because createHolder always wraps an inflated ShapeableImageView.
            val imageView = holder.itemView as ShapeableImageView
            imageView.loadImg(item.icon)
            // Opens the banner's goto target through DeepLinkRouter with the adapter's context,
            // and each bind replaces the listener.
            imageView.setThrottledClickListener {
                DeepLinkRouter.route(bannerContext,item.goto)
            }
        }

        override fun createHolder(parent: ViewGroup, viewType: Int):RecyclerView.ViewHolder {
            return BannerViewHolder( LayoutInflater.from(bannerContext).inflate(
                R.layout.guide_item_banner,
                parent, false
            ) as ShapeableImageView)
        }
        /**
         * Only the infinite count needs the modulo; for example, size 3 and position 7 read item
         * 1.
         */
        override fun getItem(position: Int): BannerBean {return super.getItem(if (itemCount == Int.MAX_VALUE) position % getSize() else position)}
        // 多于一项时返回极大值以实现无限轮播
        override fun getItemCount(): Int {
            val count = getSize()
            return if (count > 1) Int.MAX_VALUE else count
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Clears the handler first so reattaching does not queue a second chain beside a pending
        // one.
        if (looping) {
            handler.removeCallbacksAndMessages(null)
            handler.sendEmptyMessageDelayed(0, intervalMillis)
        }
    }

    override fun onDetachedFromWindow() {
       // Stops auto-advance while the view is off the window, and onAttachedToWindow restarts it.
       handler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

}
