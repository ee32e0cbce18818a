package app.task.ui

import android.view.View
import app.core.AppUtils
import com.ellevan.destiny.ui.community.task.TaskRewardDialog

internal class HurrayStartAction(private val dialog: TaskRewardDialog) : AppUtils() {
    override fun playHurray() {
        dialog.svgaHurray2.loadSvga("svga/hurray2.svga", -1, after = {
            dialog.svgaHurray1.visibility = View.GONE
            dialog.svgaHurray2.visibility = View.VISIBLE
        })
    }
}
