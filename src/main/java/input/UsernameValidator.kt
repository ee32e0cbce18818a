/*
 * Strips all leading whitespace from a username field once its text starts with a space, writing
 * the trimmed text back through editText. The result no longer starts with a space, so a
 * re-entered call ends there.
 */
package input

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/** 用户名不能以空格开头 */
class UsernameValidator : TextWatcher {
    var editText: EditText? = null

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString() ?: return
        if (text.startsWith(" ")) editText?.setText(text.trimStart())
    }
}
