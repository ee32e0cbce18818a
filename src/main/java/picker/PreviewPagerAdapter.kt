/*
 * Pages through media images: each page is a fresh ImageView made on demand and removed when the
 * pager drops it, so no view is reused.
 */
package picker

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import app.common2.AppUtils2
import com.ellevan.destiny.databean.mediapicker.MediaInfo
import java.io.File

/** 大图预览：每页一张图片 */
class PreviewPagerAdapter(private val activity: Activity, private val mediaList: List<MediaInfo>) : PagerAdapter() {
    override fun getCount(): Int = mediaList.size

    /**
     * instantiateItem returns the view itself as the page key, so an identity check is enough.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageView(activity)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        // A null path leaves the page blank.
        mediaList[position].path?.let { AppUtils2.loadImageFile(imageView, File(it)) }
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
