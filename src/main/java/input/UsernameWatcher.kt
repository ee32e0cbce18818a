/*
 * Shows clearView while editText holds any text and sets it to GONE when the field is empty. It
 * reads editText itself rather than the changed Editable, and does nothing when clearView is null.
 */
package input

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

/** 有输入时显示清除按钮 */
class UsernameWatcher(private val editText: EditText, private val clearView: View?) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        clearView?.visibility = if (editText.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
