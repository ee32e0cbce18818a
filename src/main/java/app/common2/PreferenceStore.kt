/*
 * Wraps the shared_read SharedPreferences file, opened on first use from the application instance,
 * and writes through one shared editor.
 */
package app.common2

import android.content.Context
import android.content.SharedPreferences
import com.ellevan.destiny.App

/** 阅读器设置（字号、字体、背景、夜间模式）的本地存储 */
object PreferenceStore {
    private val prefs: SharedPreferences by lazy { App.instance.getSharedPreferences("shared_read", Context.MODE_PRIVATE) }
    val editor: SharedPreferences.Editor by lazy { prefs.edit() }

    fun getInt(key: String, defValue: Int): Int = prefs.getInt(key, defValue)

    fun getBoolean(key: String, defValue: Boolean): Boolean = prefs.getBoolean(key, defValue)

    fun putInt(key: String, value: Int) {
        // commit writes synchronously on the calling thread; its success flag is not used.
        editor.putInt(key, value).commit()
    }
}
