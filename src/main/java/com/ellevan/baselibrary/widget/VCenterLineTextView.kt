/*
 * Text view that draws one horizontal line across its full width at mid-height, over the text.
 * Colour and thickness come from XML attributes read once in init and are checked on every draw.
 */
package com.ellevan.baselibrary.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import com.ellevan.baselibrary.R

class VCenterLineTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    VTextView(context, attrs) {
    val linePaint = Paint()
    var lineColor: Int = Color.WHITE
    var lineWidth: Float = 0f

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.VCenterLineTextView)
        lineColor = ta.getColor(R.styleable.VCenterLineTextView_vlt_line_color, Color.WHITE)
        lineWidth = ta.getFloat(R.styleable.VCenterLineTextView_vlt_line_width, 0f)
        ta.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Widths outside 0..height fall back to 0; e.g. 8 on a 6 px tall view draws with 0.
        val lineWidth =
            if (0.toFloat() <= this.lineWidth && this.lineWidth <= height) this.lineWidth else 0f
        with(linePaint) {
            strokeWidth = lineWidth
            isAntiAlias = true
            // White means use the text colour.
            color = if (lineColor == Color.WHITE) paint.color else lineColor
        }
        // the stroke is centred on y
        val y = height * 0.5f

        canvas?.drawLine(0f, y, width.toFloat(), y, linePaint)
    }
}
