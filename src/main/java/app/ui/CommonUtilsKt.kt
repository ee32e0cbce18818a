/*
 * Top-level UI helpers: vararg string formatting, and widening a view's tap area through a
 * parent-posted DeferredAction plus a click listener.
 */
@file:JvmName("CommonUtilsKt")

package app.ui

import android.view.View
import app.common.FunctionClickListener

fun format(format: String, vararg arg: Any?): String {

    arg.map {
        if (it is String) it else it.toString()
    }
    return String.format(format, *arg)

}

/**
 *扩大点击区域
 * @param expendSize 扩大大小
 * @param onClick 点击事件
 */
fun View.expandTouchArea(
        expendSize: Int,
        onClick: (View) -> Unit
) {
    val parentView = parent as? View
    // Posting defers reading the hit rect until the parent's queue runs; with no View parent only
    // the listener is set.
    parentView?.post(DeferredAction(this, expendSize, parentView))
    setOnClickListener(FunctionClickListener(300, onClick))
}
