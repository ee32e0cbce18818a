/*
 * Receives parse results for one source; on success it builds a drawable and posts the update task
 * to the view, and on error it posts a null callback.
 */
package app.ui.support

import com.ellevan.destiny.widget.SvgaShowView
import svga.DynamicEntity
import svga.Parser
import svga.VideoDrawable
import svga.VideoEntity

class SvgaLoadCallback(
    private val svgaView: SvgaShowView,
    private val source: String,
    private val callback: ((Any?) -> Unit)?,
    private val autoPlay: Boolean
) : Parser.ParseCallback {
    override fun onComplete(videoItem: VideoEntity) {
        // view已切换到其他资源时忽略本次结果
        if (svgaView.tag != source) {
            return
        }
        val dynamicEntity = DynamicEntity()
        val drawable = VideoDrawable(videoItem, dynamicEntity)
        // Posting runs the update on the view's UI thread.
        svgaView.post(SvgaDrawableUpdateTask(svgaView, drawable, callback, autoPlay))
    }

    override fun onError() {
        svgaView.post { callback?.invoke(null) }
    }
}
