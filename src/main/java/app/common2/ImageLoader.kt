/*
 * Helpers that route image loads into ImageViews, mostly through AppUtils2, with one direct Glide
 * path.
 */
package app.common2

import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.core.AppUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.ellevan.destiny.R

/**
 * 加载图片到视图
 */
fun ImageView.loadImg(url: String?, crossFadeAnim: Boolean = false, placeholderRes: Int? = null) {
    // With crossFadeAnim, the callback receives the drawable and sets it on this view itself.
    if (crossFadeAnim) AppUtils2.loadImageWithCallback(this, url, placeholderRes) { dr ->
        this.setImageDrawable(dr)
    }
    else {
        // The plain path always passes isReuse = true.
        AppUtils2.loadImage(this, url, placeholderRes, isReuse = true)
    }
}

/**
 * 加载图片到视图, 有回调时交给回调处理
 */
fun ImageView.loadImage(url: String?, placeHolder: Int? = null, callback: ((Drawable?) -> Unit)? = null) {
    // With no callback, isReuse is not passed here.
    if (callback == null) AppUtils2.loadImage(this, url, placeHolder)
    else AppUtils2.loadImageWithCallback(this, url, placeHolder, callback)
}

object ImageLoader {
    /** 加载图片，未加载出来时显示默认占位图；roundCorner 时按 radiusDp 裁成圆角 */
    fun loadImgOrDefault(view: ImageView, url: String?, roundCorner: Boolean = false, radiusDp: Int = 0) {
        // Glide.with(view) ties the request to the view, and a fixed default drawable shows until
        // loading finishes.
        val request = Glide.with(view).load(AppUtils2.resolveUrl(url)).placeholder(R.drawable.default_img_254)
        // radiusDp is converted to pixels before RoundedCorners is applied.
        if (roundCorner) request.transform(RoundedCorners(AppUtils.getDimensionPx(radiusDp))).into(view) else request.into(view)
    }
}
