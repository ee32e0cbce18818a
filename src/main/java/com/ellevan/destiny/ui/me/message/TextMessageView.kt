/*
 * A LinearLayout that inflates widget_text_message into itself when constructed and exposes the
 * binding for callers to fill.
 */
package com.ellevan.destiny.ui.me.message

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.databinding.TripleTextBinding
import com.ellevan.destiny.R

class TextMessageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Passing this with attachToParent true adds the inflated views as children of this layout at
     * once.
     */
    val binding: TripleTextBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.widget_text_message, this, true)
}
