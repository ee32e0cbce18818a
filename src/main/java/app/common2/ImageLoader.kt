package app.common2

import android.graphics.drawable.Drawable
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

/**
 * 加载图片到视图, 有回调时交给回调处理
 */
fun ImageView.loadImage(url: String?, placeHolder: Int? = null, callback: ((Drawable?) -> Unit)? = null) {
    if (callback == null) AppUtils2.loadImage(this, url, placeHolder)
    else AppUtils2.loadImageWithCallback(this, url, placeHolder, callback)
}
