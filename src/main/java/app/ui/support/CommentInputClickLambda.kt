package app.ui.support

import android.view.View
import com.ellevan.destiny.widget.NovelCommentInputView

/**
 * Hides the captured [NovelCommentInputView] when invoked.
 */
class CommentInputClickLambda(private val view: NovelCommentInputView) : (View) -> Unit {
    override fun invoke(it: View) {
        view.hide()
    }
}
