/*
 * Asks for confirmation before a book is reset from the chapter dialog. The message depends on the
 * reset cost in the dialog's archive: a paid text with an inline key icon when the cost is
 * positive, and a free text otherwise. Confirming invokes the chapter dialog's onDismissListener,
 * and cancelling runs an empty callback.
 */
package reading2

import android.text.Spannable
import android.text.SpannableString
import android.view.View
import app.core.AppUtils
import com.ellevan.baselibrary.base.BaseDialog
import com.ellevan.destiny.R
import com.ellevan.destiny.ui.reading.visual.dialog.NovelChapterDialog
import com.ellevan.destiny.widget.dialog.CommonDialog
import app.ui.support.TextTagSpan
import kotlin.text.format

class ResetBookClickListener(
    private val dialog: NovelChapterDialog
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        // A missing archive or a missing reset_book_cost counts as 0, which selects the free
        // message.
        val cost = dialog.archive?.reset_book_cost ?: 0
        val message: SpannableString = if (cost > 0) {
            val base = AppUtils.getStringRes(R.string.reset_book_tips_pay)
            // The format string receives the cost and the literal "[key]" as its two arguments.
            val replaced = String.format(base, cost, "[key]")
            SpannableString(replaced).apply {
                // the "[key]" placeholder is drawn as the key icon
                val drawable = AppUtils.loadBitmapResource(R.drawable.icon_important_key)
                // The icon is sized to 16 by 16 through AppUtils.getDimensionPx.
                val width = AppUtils.getDimensionPx(16)
                val height = AppUtils.getDimensionPx(16)
                val span = TextTagSpan(drawable, width, height)
                val start = replaced.indexOf("[key]")
                // The span covers exactly the five characters of "[key]" where they first appear
                // in the formatted text.
                setSpan(span, start, start + "[key]".length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        } else {
            SpannableString(AppUtils.getStringRes(R.string.reset_book_tips_free))
        }

        val dialogInstance = CommonDialog.create(
            title = "",
            message = message,
            firstButtonText = AppUtils.getStringRes(R.string.resetting),
            secondButtonText = AppUtils.getStringRes(R.string.comm_cancel),
            firstClickListener = ResetBookConfirmLambda(dialog),
            secondClickListener = NoopDialogCallback,
            immersive = true
        )
        // The confirmation is shown through the chapter dialog's parent fragment manager.
        dialogInstance.showSafely(dialog.parentFragmentManager)
    }

    /**
     * Confirm action: the book is reset only by whatever was set as the chapter dialog's
     * onDismissListener, so when that listener is null the button does nothing.
     */
    private class ResetBookConfirmLambda(
        private val dialog: NovelChapterDialog
    ) : Function1<CommonDialog, Unit> {
        override fun invoke(p1: CommonDialog) {
            dialog.onDismissListener?.invoke()
        }
    }

    /**
     * Stateless callback for the cancel button, shared by every confirmation dialog.
     */
    private object NoopDialogCallback : Function1<CommonDialog, Unit> {
        override fun invoke(p1: CommonDialog) {
        }
    }
}
