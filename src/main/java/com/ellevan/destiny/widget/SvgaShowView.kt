/*
 * An SVGAImageView that loads an animation by name. loadSvga sets a flag on AppState, stores the
 * loop count, and keeps the name as the view tag. It then gives the name to a new SvgaLoader, with
 * a callback carrying this view, the name, onLoaded and autoStart.
 */
package com.ellevan.destiny.widget

import android.content.Context
import android.util.AttributeSet
import com.opensource.svgaplayer.SVGAImageView
import java.net.MalformedURLException
import java.security.NoSuchAlgorithmException
import app.state.AppState
import app.ui.support.SvgaLoadCallback
import svga.SvgaLoader

open class SvgaShowView @Throws(MalformedURLException::class, NoSuchAlgorithmException::class)
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SVGAImageView(context, attrs, defStyleAttr) {
    private val TAG = "SvgaShowView"

    fun loadSvga(
        imageName: String,
        loops: Int = 1,
        autoStart: Boolean = true,
        onLoaded: ((Any?) -> Unit)? = null
    ) {
        AppState.enabled = true
        this.loops = loops
        tag = imageName
        val loader = SvgaLoader(context)
        loader.load(imageName, SvgaLoadCallback(this, imageName, onLoaded, autoStart))
    }
}
