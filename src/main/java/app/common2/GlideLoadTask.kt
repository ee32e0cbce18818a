/*
 * Runnable that starts a Glide load into a view, picked by type: 0 loads a URL string into the
 * view's background, and any other value loads a File into the view as an ImageView. When reuse is
 * true, any earlier request on the view is cleared first. The placeholder is picked from the
 * view's width and height at the moment run executes.
 */
package app.common2

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.ellevan.destiny.App
import java.io.File

class GlideLoadTask(val reuse: Boolean, val targetView: View,
                    val params: Any?, val type: Int): Runnable {
    override fun run() {
        when (type) {
            0 -> {
                // For type 0, params must be a String or null, and this cast sits outside the try.
                val url = params as String?
                if (reuse) Glide.with(App.instance).clear(targetView)
                // The size-based drawable serves as both placeholder and error image.
                val placeholderDrawable = AppUtils2.getPlaceholderRes(targetView.width, targetView.height)
                val requestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .placeholder(placeholderDrawable).error(placeholderDrawable)
                    .priority(Priority.HIGH).dontAnimate()
                val resolveUrl = AppUtils2.resolveUrl(url)
                try {
                    // ViewBackgroundTarget sets the result as the view's background, so this
                    // branch works for any View, not only ImageView.
                    Glide.with(App.instance).load(resolveUrl).addListener(ImageLoadListener(resolveUrl)).apply(requestOptions).into(ViewBackgroundTarget(targetView))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                // This local shadows the property, and the cast throws if a non-ImageView is
                // passed with a type other than 0.
                val targetView = targetView as ImageView
                val file = params as File?
                if (reuse) Glide.with(App.instance).clear(targetView)
                val placeholderRes = AppUtils2.getPlaceholderRes(targetView.width, targetView.height)
                val requestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .placeholder(placeholderRes).error(placeholderRes)
                    .priority(Priority.HIGH)

                try {
                    // Unlike type 0, no ImageLoadListener is attached and dontAnimate is not set.
                    Glide.with(App.instance).load(file).apply(requestOptions).into(targetView)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

}
