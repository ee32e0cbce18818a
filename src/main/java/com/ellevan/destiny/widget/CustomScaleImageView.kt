package com.ellevan.destiny.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** 相册网格中的缩略图：高度与宽度相同 */
class CustomScaleImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Passing the width spec as the height spec too makes the height follow the width, so an
        // exact width of 120 px gives 120 px for both.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
