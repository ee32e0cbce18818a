package app.common2

import android.widget.ImageView

/**
 * 加载图片到视图
 */
fun ImageView.loadImg(url: String?, crossFadeAnim: Boolean = false, placeholderRes: Int? = null) {
    if (crossFadeAnim) AppUtils2.loadImageWithCallback(this, url, placeholderRes) { dr ->
        this.setImageDrawable(dr)
    }
    else {
        AppUtils2.loadImage(this, url, placeholderRes, isReuse = true)
    }
}
