/*
 * Stacks a label line above the description text and hands the layout-dependent work to a task
 * posted on the text view.
 */
package com.ellevan.destiny.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.ellevan.destiny.databean.NovelDetail
import reader.tasks.DelayedReaderTask

/** 书籍详情页的简介：标签与简介文本，排版后按行数截断 */
class NovelDescriptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    val labelView = TextView(context)
    val textView = TextView(context)

    init {
        orientation = VERTICAL
        addView(labelView)
        addView(textView)
    }

    fun bind(novel: NovelDetail, titleLines: Int, startDrawable: Boolean, endDrawable: Boolean, separator: Boolean) {
        // Labels "a,b" become "a | b" with separator and "a b" without it; null labels leave an
        // empty line.
        labelView.text = novel.labels?.split(",")?.joinToString(if (separator) " | " else " ") ?: ""
        val text = novel.comments ?: ""
        // tag keeps the full text apart from whatever the view ends up showing.
        textView.tag = text
        textView.text = text
        textView.post(DelayedReaderTask(this, titleLines, 1))
    }
}
