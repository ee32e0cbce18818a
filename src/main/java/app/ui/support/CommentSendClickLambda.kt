/*
 * Click function that triggers the comment view's send, ignoring which view was clicked.
 */
package app.ui.support

import android.view.View
import com.ellevan.destiny.widget.NovelCommentInputView

class CommentSendClickLambda(private val view: NovelCommentInputView) : (View) -> Unit {
    override fun invoke(it: View) {
        view.send()
    }
}
