/*
 * Text view that outlines its glyphs using a second TextView kept in step with it. Measure, layout
 * and layout params are forwarded so both place the text alike; each draw syncs and strokes the
 * helper, then paints the normal fill on top.
 */
package com.ellevan.baselibrary.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView

class VStrokeTextView : VTextView {
    var strokeTextView: TextView

    constructor(context: Context) : super(context) {
        strokeTextView = TextView(context)
    }

    /**
     * Passing attrs lets the helper take the same XML text size and style.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        strokeTextView = TextView(context, attrs)
    }

    override fun onDraw(canvas: Canvas) {
        strokeTextView.text = text
        strokeTextView.setTextColor(Color.parseColor("#ff0000"))
        strokeTextView.gravity = gravity
        strokeTextView.includeFontPadding = includeFontPadding
        //设置描边宽度
        val textPaint = strokeTextView.paint
        // Width is in pixels, not scaled by density.
        textPaint.strokeWidth = 3f
        //对文字只描边
        textPaint.style = Paint.Style.STROKE
        textPaint.typeface = typeface

        // The outline is drawn first, so the fill drawn by super covers the stroke's inner half.
        strokeTextView.draw(canvas)
        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        strokeTextView.layout(left, top, right, bottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        strokeTextView.measure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams) {
        super.setLayoutParams(params)
        strokeTextView.layoutParams = params
    }
}
