/*
 * When the first hurray SVGA animation finishes, loads the second one. Once it has loaded, hides
 * the first view and shows the second.
 */
package app.task.ui

import android.view.View
import com.opensource.svgaplayer.SVGACallback
import com.ellevan.destiny.ui.community.task.TaskRewardDialog

internal class HurrayStartAction(private val dialog: TaskRewardDialog) : SVGACallback {
    override fun onFinished() {
        dialog.svgaHurray2.loadSvga("svga/hurray2.svga", -1, onLoaded = {
            dialog.svgaHurray1.visibility = View.GONE
            dialog.svgaHurray2.visibility = View.VISIBLE
        })
    }
}
