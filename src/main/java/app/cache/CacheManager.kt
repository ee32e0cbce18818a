package app.cache

import android.content.Context
import app.settings.MmkvSettings

/** Caches that belong to the signed-in account: a new login makes the web pages reload theirs. */
object CacheManager {
    lateinit var context: Context
        private set

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun onLoginSuccess() {
        MmkvSettings.needClearWebCache = true
    }

    fun refreshPage() {
        MmkvSettings.needClearWebCache = true
    }
}
