/*
 * Bridges a Glide view target to one nullable callback, which receives a possibly null Drawable on
 * success, failure and clearing alike.
 */
package app.common2

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

class DrawableCallbackTarget(
    view: View,
    var callback: ((Drawable?) -> Unit)?
) : CustomViewTarget<View, Drawable>(view) {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        callback?.invoke(resource)// 回调返回加载的资源
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        callback?.invoke(errorDrawable)
    }

    /**
     * Also passes a nullable Drawable, like a failure does, so the callback cannot tell these two
     * events apart.
     */
    override fun onResourceCleared(placeholder: Drawable?) {
        callback?.invoke(placeholder)
    }
}
