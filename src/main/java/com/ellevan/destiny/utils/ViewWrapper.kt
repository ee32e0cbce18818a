/*
 * Exposes a view's layout height and width and its horizontal translation as plain properties,
 * applying each assigned value straight to the view.
 */
package com.ellevan.destiny.utils

import android.view.View
import androidx.annotation.Keep

@Keep
class ViewWrapper(private val view: View) {
    /**
     * Reads come from the view's layout params, not the stored field, and give 0 while the view
     * has none; requestLayout makes a new size take effect.
     */
    var height: Int = 0
        get() = view.layoutParams?.height ?: 0

        set(value) {
            field = value
            view.layoutParams?.height = value
            view.requestLayout()

        }


    var width: Int = 0
        get() = view.layoutParams?.width ?: 0
        set(value) {
            field = value
            view.layoutParams?.width = value
            view.requestLayout()

        }

    var translationX: Float = 0f
        get() = view.translationX
        set(value) {
            field = value
            view.translationX = value

        }

}
