package app.ui.support

import android.graphics.drawable.Drawable
import com.ellevan.destiny.widget.SvgaShowView
import svga.VideoDrawable

class SvgaDrawableUpdateTask(
    private val svgaView: SvgaShowView,
    private val drawable: VideoDrawable,
    private val callback: ((Drawable) -> Unit)?,
    private val autoPlay: Boolean
) : Runnable {
    override fun run() {
        svgaView.setImageDrawable(drawable)
        callback?.invoke(drawable)
        if (autoPlay) {
            svgaView.startAnimation()
        }
    }
}
