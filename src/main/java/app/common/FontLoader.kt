/*
 * Lazily loads and caches the app's typefaces from assets, and also offers a throttled click
 * helper and an MD5 hex helper. Each getter checks its own cached field, loads the font from the
 * assets folder on the first call and returns the same instance afterwards. The context is only
 * used on that first load.
 */
package app.common

import android.content.Context
import android.graphics.Typeface
import android.view.View
import java.math.BigInteger
import java.security.MessageDigest

object FontLoader {
    private var poppinsSemiBold: Typeface? = null
    private var poppinsRegular: Typeface? = null
    private var barlowExtraBold: Typeface? = null
    private var timesNewRoman: Typeface? = null
    private var arial: Typeface? = null

    @JvmStatic
    fun loadTypeface(context: Context, assetPath: String): Typeface = Typeface.createFromAsset(context.assets, assetPath)

    @JvmStatic
    fun getArial(context: Context): Typeface? {
        // Load-once check: while the field is null the asset is loaded, so the Context passed on
        // later calls is ignored.
        if (arial == null) {
            arial = loadTypeface(context, "font/Arial.ttf")
        }
        return arial
    }

    @JvmStatic
    fun getTimesNewRoman(context: Context): Typeface? {
        if (timesNewRoman == null) {
            timesNewRoman = loadTypeface(context, "font/Times-New-Roman.ttf")
        }
        return timesNewRoman
    }

    @JvmStatic
    fun getPoppinsRegular(context: Context): Typeface? {
        if (poppinsRegular == null) {
            poppinsRegular = loadTypeface(context, "font/Poppins-Regular.ttf")
        }
        return poppinsRegular
    }

    @JvmStatic
    fun getPoppinsSemiBold(context: Context): Typeface? {
        if (poppinsSemiBold == null) {
            poppinsSemiBold = loadTypeface(context, "font/Poppins-SemiBold.ttf")
        }
        return poppinsSemiBold
    }

    @JvmStatic
    fun getBarlowExtraBold(context: Context): Typeface? {
        if (barlowExtraBold == null) {
            barlowExtraBold = loadTypeface(context, "font/Barlow-ExtraBold.ttf")
        }
        return barlowExtraBold
    }


    @JvmStatic
    fun setThrottledClickListener(view: View, action: (View) -> Unit) {
        // Wraps the action in a FunctionClickListener with a 300 ms interval and replaces any
        // click listener already set on the view.
        view.setOnClickListener(FunctionClickListener(300L, action))
    }

    @JvmStatic
    fun md5(str: String): String {
        return try {
            val md = MessageDigest.getInstance("MD5")
            md.update(str.toByteArray(Charsets.UTF_8))
            // Signum 1 makes the digest a positive number, so toString(16) has no minus sign but
            // drops leading zero nibbles. For example, a digest starting with byte 0x0a gives 31
            // digits, and one zero is inserted.
            val sb = StringBuilder(BigInteger(1, md.digest()).toString(16))
            // Left-pad with zeros to the full 32 hex digits
            val padding = 32 - sb.length
            for (i in 0 until padding) {
                sb.insert(0, "0")
            }
            sb.toString()
        } catch (e: Exception) {
            ""
        }
    }
}

/** The extension form of [FontLoader.setThrottledClickListener] that the views call. */
fun View.setThrottledClickListener(onClick: (View) -> Unit) = FontLoader.setThrottledClickListener(this, onClick)
