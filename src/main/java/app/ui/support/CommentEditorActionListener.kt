/*
 * Handles the keyboard Send action for a comment input by calling the view's send and consuming
 * only that action.
 */
package app.ui.support

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.ellevan.destiny.widget.NovelCommentInputView

class CommentEditorActionListener(private val view: NovelCommentInputView) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        return if (actionId == EditorInfo.IME_ACTION_SEND) {
            view.send()
            true
        } else {
            // Other actions return false so default editor handling still runs.
            false
        }
    }
}
