/*
 * An EditText whose typeface is chosen by an integer fontStyle. The value is read from the
 * vet_font attribute at construction, defaulting to 1, and applied at once. setTextBold switches
 * between styles 2 and 1 and reapplies the font.
 */
package com.ellevan.destiny.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.ellevan.destiny.R
import app.common.FontLoader.getBarlowExtraBold
import app.common.FontLoader.getPoppinsRegular
import app.common.FontLoader.getPoppinsSemiBold

open class VEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    private var fontStyle: Int = 1

    init {
        val styledAttrs = context.obtainStyledAttributes(
            attrs, R.styleable.VEditText
        )
        fontStyle = styledAttrs.getInt(R.styleable.VEditText_vet_font, 1)
        // Recycled right after the single read, since the attributes are not needed later.
        styledAttrs.recycle()

        applyFont()
    }

    fun applyFont() {
        try {
            // 1 is Poppins regular, 2 Barlow extra bold, 3 the system default, 4 Poppins semibold;
            // any other value falls back to regular.
            val tf = when (fontStyle) {
                1 -> getPoppinsRegular(context)
                2 -> getBarlowExtraBold(context)
                3 -> Typeface.DEFAULT
                4 -> getPoppinsSemiBold(context)
                else -> getPoppinsRegular(context)
            }
            // If loading the font throws, the exception is swallowed and the current typeface
            // stays.
            setTypeface(tf)
        } catch (_: Exception) {
        }
    }

    fun setTextBold(isBold: Boolean) {
        fontStyle = if (isBold) 2 else 1
        applyFont()
    }
}
