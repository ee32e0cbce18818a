package text

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/** 把输入限制在 maxBytes 个 UTF-8 字节以内，再交给 delegate 处理 */
class ByteLimitTextWatcher(
    private val editText: EditText,
    private val delegate: TextWatcher,
    private val maxBytes: Int
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
        delegate.beforeTextChanged(s, start, count, after)

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val text = s?.toString() ?: ""
        if (text.toByteArray(Charsets.UTF_8).size > maxBytes) {
            var end = text.length
            while (end > 0 && text.substring(0, end).toByteArray(Charsets.UTF_8).size > maxBytes) end--
            // 不把表情等字符的代理对截成两半
            if (end > 0 && Character.isHighSurrogate(text[end - 1])) end--
            editText.setText(text.substring(0, end))
            editText.setSelection(end)
            return
        }
        delegate.onTextChanged(s, start, before, count)
    }

    override fun afterTextChanged(s: Editable?) = delegate.afterTextChanged(s)
}
