/*
 * Shows adverts as full-width images: BaseListAdapter calls createHolder and bindItem, each row is
 * a bare ImageView loaded from the advert's icon, and a throttled tap routes the advert's goto
 * value through DeepLinkRouter.
 */
package adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.common.setThrottledClickListener
import app.common2.DeepLinkRouter
import app.common2.loadImage
import app.recycler.BaseListAdapter
import com.ellevan.destiny.databean.Advert

/** 社区活动列表: 活动图片, 点击按 goto 跳转 */
class AdvertAdapter : BaseListAdapter<Advert, RecyclerView.ViewHolder>() {
    override fun createHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // With a wrap-content height, this lets the picture's own aspect ratio set the row
            // height.
            adjustViewBounds = true
        }) {}

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int, item: Advert) {
        (holder.itemView as ImageView).loadImage(item.icon)
        holder.itemView.setThrottledClickListener { DeepLinkRouter.route(it.context, item.goto) }
    }

    fun submitList(list: List<Advert>) = replaceItems(list)
}
