/*
 * Runnable that installs a parsed drawable on the view, reports it to the optional callback, then
 * starts playback if requested.
 */
package app.ui.support

import com.ellevan.destiny.widget.SvgaShowView
import svga.VideoDrawable

class SvgaDrawableUpdateTask(
    private val svgaView: SvgaShowView,
    private val drawable: VideoDrawable,
    private val callback: ((Any?) -> Unit)?,
    private val autoPlay: Boolean
) : Runnable {
    override fun run() {
        svgaView.setImageDrawable(drawable)
        // The callback receives the drawable before playback starts.
        callback?.invoke(drawable)
        if (autoPlay) {
            svgaView.startAnimation()
        }
    }
}
