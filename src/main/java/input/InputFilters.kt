/*
 * Attach both filters to a field. charFilter returns null to keep unchanged input and otherwise
 * returns the allowed part, so "a-b!" becomes "ab".
 */
package input

import android.text.InputFilter

/** 用户名输入限制：只收字母、数字、空格和下划线，最多 20 个字符 */
object InputFilters {
    val charFilter = InputFilter { source, start, end, _, _, _ ->
        val kept = source.subSequence(start, end).filter { it.isLetterOrDigit() || it == ' ' || it == '_' }
        if (kept.length == end - start) null else kept
    }
    val lengthFilter = InputFilter.LengthFilter(20)
}
