/*
 * A LinearLayout holding a page count and a current index, both starting at zero, with no added
 * drawing or layout logic.
 */
package com.ellevan.destiny.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class PageIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    LinearLayout(context, attrs) {

    var pageCount: Int = 0
    var index: Int = 0

    companion object {
        const val DEFAULT = 0
    }

}
