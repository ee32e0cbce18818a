/*
 * show sets the text and its vertical offset, then makes the overlay visible; a tap on the overlay
 * hides it with GONE.
 */
package com.ellevan.destiny.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

/** 书籍公告浮层：在公告图标下方显示公告文本，点按任意处收起 */
class BookNoticeView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var anchorView: View? = null
    val textView = TextView(context)

    init {
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener { visibility = GONE }
    }

    fun show(notice: String) {
        textView.text = notice
        // The anchor's bottom is in its parent's coordinates; with no anchor, the previous offset
        // stays.
        anchorView?.let { textView.y = (it.bottom).toFloat() }
        visibility = VISIBLE
    }
}
