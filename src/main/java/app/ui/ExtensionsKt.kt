/*
 * Standalone Android helpers: lifecycle-bound coroutine launchers, Context-based resource and dp
 * lookups, HTML to Spanned, Gson JSON conversion, and window and visibility setters. No function
 * keeps state between calls, and each JSON helper builds a fresh Gson per call.
 */
package app.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.util.TypedValue
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ArrayRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.ArrayList

/**
 * The block runs in the owner's lifecycleScope, so it is cancelled on destroy and paused while the
 * lifecycle is below STARTED.
 */
inline fun LifecycleOwner.launchWhenStarted(crossinline block: suspend CoroutineScope.() -> Unit) {
        lifecycleScope.launchWhenStarted {
            block()
        }
}

inline fun LifecycleOwner.launchWhenCreated(crossinline block: suspend CoroutineScope.() -> Unit) {
        lifecycleScope.launchWhenCreated {
            block()
        }
}

fun getColorRes(@ColorRes id: Int, context: Context): Int {
    return androidx.core.content.ContextCompat.getColor(context, id)
}

fun getStringRes(@StringRes id: Int, context: Context): String {
    return context.resources.getString(id)
}

fun getStringArrayRes(@ArrayRes id: Int, context: Context): List<String> {
    return context.resources.getStringArray(id).toList()
}

/**
 * Unlike the launchers above, the block starts at once with no state gate, but it is still
 * cancelled on destroy.
 */
inline fun LifecycleOwner.launchInLifecycle(crossinline block: suspend CoroutineScope.() -> Unit) {
        lifecycleScope.launch {
            block()
        }
}


fun dpToPx(dp: Int, context: Context): Int {
    val density = context.resources.displayMetrics
    val px: Float = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), density
    )
    // Adding 0.5 rounds positive values to nearest, so 10dp at density 2.75 gives 27.5 and then
    // 28.
    return (px + 0.5f).toInt()
}


fun dpFloatToPx(dp: Float, context: Context): Int {
    val density = context.resources.displayMetrics
    val px: Float = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp, density
    )
    return (px + 0.5f).toInt()
}

fun getDrawableRes(@DrawableRes drawableRes: Int, context: Context): Drawable? {
    return ContextCompat.getDrawable(context, drawableRes)
}

fun String.toSpanned(): Spanned {
    // Only API level 24 exactly takes the flag overload, and every other level uses the
    // single-argument call.
    return if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N)
        Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
    else Html.fromHtml(this);
}

fun Any.toJson() = Gson().toJson(this)

fun <T> String.fromJson(c: Class<T>): T =
        Gson().fromJson(this, c)

fun <T : Any> String.fromJsonArray(c: Class<T>): List<T> {
    val arrayList: MutableList<T> = ArrayList()
    // Any parse or element failure is caught here, and the items decoded before it are returned,
    // so a non-array input yields an empty list.
    try {
        val array: JsonArray = JsonParser().parse(this).asJsonArray
        val mGson = Gson()
        array.forEach {
            arrayList.add(mGson.fromJson(it, c))
        }

    } catch (e: Exception) {
        e.toJson()
    }

    return arrayList
}

inline fun Window.updateLayoutParams(block: WindowManager.LayoutParams.() -> Unit) {
    // The block edits the current attributes, and reassigning them makes the window apply the
    // change.
    attributes = attributes.apply(block)
}

fun View.setVisibleOrGone(visible: Boolean) {
    visibility = if (visible) {
        View.VISIBLE
    } else {
        View.GONE
    }
}

/**
 * The sense is inverted: true hides the view but keeps its layout space, and false shows it.
 */
fun View.setInvisible(invisible: Boolean) {
    visibility = if (invisible) {
        View.INVISIBLE
    } else {
        View.VISIBLE
    }
}


fun Array<View>.setVisibleOrGoneAll(visible: Boolean) {
    forEach {
        it.setVisibleOrGone(visible)
    }
}
