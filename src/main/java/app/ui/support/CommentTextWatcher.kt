/*
 * Watches the comment input and, on each change, counts the text in UTF-8 bytes, updates the
 * counter and its color, enables sending for non-empty text, stores the text on the view, and may
 * vibrate briefly.
 */
package app.ui.support

import android.content.Context
import android.os.Vibrator
import android.text.Editable
import android.text.TextWatcher
import app.core.AppUtils
import com.blankj.utilcode.util.Utils
import com.ellevan.destiny.widget.NovelCommentInputView
import com.ellevan.destiny.R

class CommentTextWatcher(private val view: NovelCommentInputView) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val text = view.inputView.text.toString()
        // The size is counted in UTF-8 bytes, not characters: "ab" is 2 but "你好" is 6, so CJK text
        // reaches warnLength about three times sooner.
        val length = text.toByteArray(Charsets.UTF_8).size

        if ((!view.isSending && length >= view.warnLength) || length == view.maxLength) {
            if (AppUtils.vibrator == null) {
                AppUtils.vibrator = Utils.getApp().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
            }
            if (AppUtils.vibrator != null) {
                AppUtils.vibrator!!.vibrate(100L)
            }
        }

        // The flag turns true once the size is within warnLength..maxLength, which stops the check
        // above from vibrating again on further keys while it stays in that range; exactly
        // maxLength still vibrates.
        view.isSending = (length <= view.maxLength) && (length >= view.warnLength)
        view.countView.text = "${length}/${view.maxLength}"
        view.countView.setTextColor(
            if (length >= view.warnLength) {
                AppUtils.getColorRes(R.color.comment_count_warn)
            } else {
                AppUtils.getColorRes(R.color.comment_count_normal)
            }
        )

        view.sendView.isEnabled = length != 0
        view.content = text
    }

    override fun afterTextChanged(s: Editable?) {}
}
