/*
 * Text view that picks its typeface from an integer font type. The type is read from the VTextFont
 * attribute at construction and can be changed later through setTextBold. Font padding is turned
 * off at creation.
 */
package com.ellevan.baselibrary.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.common.FontLoader
import com.ellevan.baselibrary.R

/**
 * 设置自定义字体的实现类
 */
open class VTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    /**
     * Chooses the typeface in applyTypeface; values outside 1 to 6 get the same font as 1.
     */
    @JvmField
    var fontType: Int = 1

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.VTextView)
        fontType = ta.getInt(R.styleable.VTextView_VTextFont, 1)
        ta.recycle()

        includeFontPadding = false
        applyTypeface()
    }

    fun applyTypeface() {
        try {
            val typeface: Typeface? = when (fontType) {

                1 -> FontLoader.getPoppinsRegular(context)

                2 -> FontLoader.getBarlowExtraBold(context)

                3 -> Typeface.DEFAULT

                4 -> FontLoader.getPoppinsSemiBold(context)

                5 -> FontLoader.getArial(context)

                6 -> FontLoader.getTimesNewRoman(context)

                else -> FontLoader.getPoppinsRegular(context)
            }

            setTypeface(typeface)
        } catch (e: Exception) {
        }
    }

    /**
     * Bold maps to type 2 and not bold to type 1, replacing any other type such as 5, and then the
     * typeface is reapplied.
     */
    fun setTextBold(isBold: Boolean) {
        fontType = if (isBold) {
            2
        } else {
            1
        }
        applyTypeface()
    }
}
