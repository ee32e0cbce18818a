/*
 * Glide target that shows loaded, failed and cleared drawables as a view's background instead of
 * its image content.
 */
package app.common2

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

class ViewBackgroundTarget(view: View): CustomViewTarget<View, Drawable>(view) {
    override fun onLoadFailed(errorDrawable: Drawable?) {
        // On failure the error drawable becomes the background.
        view.background = errorDrawable
    }

    override fun onResourceCleared(placeholder: Drawable?) {
        // On clear the placeholder becomes the background; a null placeholder removes it.
        view.background = placeholder
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        view.background = resource
    }
}
