/* Plain stand-in for Firebase Analytics (see com.google.firebase.ktx.Firebase): events are kept in memory. */
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle

class FirebaseAnalytics private constructor() {
    val userProperties = HashMap<String, String?>()
    val events = ArrayList<Pair<String, Bundle?>>()

    fun setUserProperty(name: String, value: String?) {
        userProperties[name] = value
    }

    fun logEvent(name: String, params: Bundle?) {
        // Only appends to this list; Firebase Analytics sends events to its servers.
        events.add(name to params)
    }

    object Param {
        const val VALUE = "value"
        const val CURRENCY = "currency"
    }

    companion object {
        internal val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context) = instance
    }
}
