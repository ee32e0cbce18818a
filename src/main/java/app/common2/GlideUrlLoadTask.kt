/*
 * Runnable that loads a URL into an ImageView with high priority, full disk caching and no
 * animation, with an ImageLoadListener given the resolved URL. Placeholder and error drawables are
 * set only when applyCurrent is true; otherwise the request carries neither.
 */
package app.common2

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.ellevan.destiny.App

class GlideUrlLoadTask(val applyCurrent: Boolean, val isReuse: Boolean,
                       private val imageView: ImageView,
                       private val placeholderRes: Int?,
                       private val errorRes: Int?,
                       private val url: String?): Runnable {
    override fun run() {
        var options = RequestOptions().priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.ALL)
            .dontAnimate()
        if (applyCurrent) {
            // isReuse has effect only inside applyCurrent.
            if (isReuse) {
                Glide.with(App.instance).clear(imageView)
            }
            // Example: placeholderRes null and errorRes 5 gives 5 for both placeholder and error;
            // both null gives the size-based value for both.
            val placeHolder = placeholderRes?: errorRes?: AppUtils2.getPlaceholderRes(imageView.width, imageView.height)
            val error = errorRes?: placeHolder
            options = options.placeholder(placeHolder).error(error)
        }

        val resolveUrl = AppUtils2.resolveUrl(url)
        try {
            Glide.with(App.instance).load(resolveUrl).addListener(ImageLoadListener(resolveUrl)).apply(options).into(imageView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
