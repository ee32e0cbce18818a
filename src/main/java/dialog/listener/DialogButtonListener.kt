/*
 * Handles a dialog button click based on mode. Mode 0 only dismisses. Mode 1 runs the first
 * listener and any other value runs the second, then both dismiss. A null listener is skipped.
 */
package dialog.listener

import android.view.View
import com.ellevan.destiny.widget.dialog.CommonDialog

class DialogButtonListener(private val dialog: CommonDialog, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> dialog.dismiss()
            1 -> {
                dialog.firstClickListener?.invoke(dialog)
                dialog.dismiss()
            }
            else -> {
                dialog.secondClickListener?.invoke(dialog)
                dialog.dismiss()
            }
        }
    }
}
