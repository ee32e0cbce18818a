/*
 * Replaces a run of text with an inline tag. The tag is a background (the given drawable, else a
 * rounded rectangle in backgroundColor), then an optional bitmap, then an optional label. getSize
 * computes measuredWidth and reshapes the line's font metrics around the bitmap height. draw
 * reuses that measuredWidth for the background, so the span must be measured before it is drawn,
 * and its fields should be set before either call. Margins are added to the reported size, but
 * when drawing only marginStart shifts the canvas.
 */
package app.ui.support

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ReplacementSpan

/**
 * 标签样式Span：背景（drawable或圆角矩形）+ 可选bitmap + 文字
 */
class TextTagSpan(
    var bitmap: Bitmap?,
    var bitmapWidth: Int,
    var bitmapHeight: Int
) : ReplacementSpan() {

    var backgroundColor = 0
    var cornerRadius = 0f
    var drawable: Drawable? = null
    var paddingStart = 0
    var paddingEnd = 0
    var ascentOffset = 0
    var descentOffset = 0
    var textSize: Float? = null
    var textColor: Int? = null
    var maxTextWidth: Int? = null
    var text: String? = null

    var marginStart = 0
    var marginEnd = 0

    var textOffsetX = 0
    var bitmapOffsetY = 0

    /**
     * Tag width without margins. getSize writes it and draw reads it; it is 0 until the span is
     * measured, which draws an empty background.
     */
    var measuredWidth = 0

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // The matching restore at the end undoes the margin translate, so text drawn after this
        // span keeps its own x.
        canvas.save()
        val originTextColor = paint.color // 记录一下原始颜色，绘制完成后复原
        val originTextSize = paint.textSize
        paint.isAntiAlias = true // 抗锯齿
        // 按marginStart平移画布
        canvas.translate(marginStart.toFloat(), 0f)
        // 背景绘制：有drawable时绘制drawable，否则绘制圆角矩形，宽度为measuredWidth
        if (drawable != null) {
            // Vertically, the background runs from the paint's ascent raised by ascentOffset to
            // its descent lowered by descentOffset, both measured from baseline y.
            drawable!!.setBounds(
                x.toInt(),
                y + paint.ascent().toInt() - ascentOffset,
                x.toInt() + measuredWidth,
                y + paint.descent().toInt() + descentOffset
            )
            drawable!!.draw(canvas)
        } else {
            val drawableRect = RectF(
                x, y + paint.ascent() - ascentOffset,
                x + measuredWidth, y + paint.descent() + descentOffset
            )
            // 绘制圆角矩形，cornerRadius为radius
            paint.color = backgroundColor
            canvas.drawRoundRect(drawableRect, cornerRadius, cornerRadius, paint)
        }
        // 文字绘制使用 textColor
        if (null != textColor) {
            paint.color = textColor!!
        } else {
            paint.color = originTextColor
        }
        // The tag's textSize is applied before the bitmap is placed and the text measured,
        // matching the size getSize measured with.
        if (null != textSize) {
            paint.textSize = textSize!!
        }
        if (bitmap != null) {
            // bitmap在文字行内垂直居中
            val clearLettingRect = RectF(
                x, y + paint.ascent(),
                x + paint.descent() - paint.ascent(), y + paint.descent()
            )
            canvas.save() // 保存画布状态
            // Centres the bitmap on the text line: ascent -30 and descent 8 at y 100 give centre
            // 89, so a 20-high bitmap is drawn from 79, plus bitmapOffsetY.
            canvas.translate(
                0F,
                (clearLettingRect.centerY() - bitmapHeight / 2 + bitmapOffsetY)
            )
            // The bitmap starts after paddingStart, and the text below starts after paddingStart +
            // bitmapWidth + textOffsetX, so bitmapWidth is reserved even when bitmap is null.
            val left = x + paddingStart
            canvas.drawBitmap(
                bitmap!!,
                null,
                RectF(left, 0F, left + bitmapWidth, bitmapHeight.toFloat()),
                paint
            )
            canvas.restore() // 恢复画布状态
        }
        // 文字超过maxTextWidth时截断
        var clearLettingText = this.text
        if (clearLettingText != null) {
            val measureText = paint.measureText(clearLettingText)
            // Truncation uses the same width limit as getSize, so the drawn text fits the width
            // reserved there.
            if (null != maxTextWidth && maxTextWidth!! < measureText) {
                clearLettingText = TextUtils.ellipsize(
                    clearLettingText,
                    TextPaint(paint),
                    maxTextWidth!!.toFloat(),
                    TextUtils.TruncateAt.END
                ).toString()
            }
            // 绘制文字
            canvas.drawText(
                clearLettingText, x + paddingStart + bitmapWidth + textOffsetX, y.toFloat(),
                paint
            )
        }
        // 绘图结束复原初始设置
        paint.color = originTextColor
        paint.textSize = originTextSize
        canvas.restore()
    }

    /**
     * 测量宽度：bitmap宽度 + 文字宽度（不超过maxTextWidth）+ padding + margin
     */
    override fun getSize(
        paint: Paint, text: CharSequence?, start: Int, end: Int, fm1: Paint.FontMetricsInt?
    ): Int {
        // The layout passes null when it only needs the width; otherwise fm1 is filled from the
        // paint, and its line heights are then replaced.
        if (fm1 != null) {
            // 从画笔的字体度量出发, 调整的是布局传入的 fm1
            val fm = fm1.also { paint.getFontMetricsInt(it) }
            val ksp = fm.bottom - fm.top
            val ascentMax: Int
            val descentMax: Int
            // If the text height ksp is below the bitmap height, the line grows to hold the
            // bitmap: ksp 40 and bitmapHeight 60 give ascent -40 and descent 20. Otherwise both
            // are ksp/2 - bitmapHeight/4: ksp 40 and bitmapHeight 20 give -15 and 15.
            if (ksp < bitmapHeight) {
                ascentMax = bitmapHeight / 2 + ksp / 4
                descentMax = bitmapHeight / 2 - ksp / 4
                fm.ascent = -ascentMax
                fm.top = fm.ascent
                fm.descent = descentMax
                fm.bottom = fm.descent
            } else {
                ascentMax = ksp / 2 - bitmapHeight / 4
                descentMax = ascentMax
            }
            fm.ascent = -ascentMax
            fm.top = fm.ascent
            fm.descent = descentMax
            fm.bottom = fm.descent
        }

        // 获取文本绘制的总宽度, 与绘制时一样按 textSize 测量
        val clearLettingText = this.text
        val originTextSize = paint.textSize
        if (null != textSize) {
            paint.textSize = textSize!!
        }
        // A null text takes no width, leaving only the bitmap, padding and offsets.
        var textWidth = (if (clearLettingText == null) 0 else paint.measureText(clearLettingText).toInt())
        paint.textSize = originTextSize
        // Clamping to maxTextWidth matches the ellipsized text that draw produces.
        if (null != maxTextWidth && maxTextWidth!! < textWidth) {
            textWidth = maxTextWidth!!
        }
        // Example: bitmapWidth 20, textOffsetX 4, text 50 and paddings 8 and 8 give 90; margins of
        // 6 and 6 make the returned size 102.
        measuredWidth =
            bitmapWidth + textOffsetX + textWidth + paddingStart + paddingEnd
        return measuredWidth + marginStart + marginEnd
    }

}
