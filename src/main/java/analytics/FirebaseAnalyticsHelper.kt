/*
 * Sends Firebase Analytics events that each carry the current account uid, plus the amount and USD
 * currency when a value is given. The Firebase instance is fetched lazily and tagged with a fixed
 * user_channel property the first time an event is logged.
 */
package analytics

import android.os.Bundle
import app.env.UserAccountManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

/**
 * Firebase analytics
 */
object FirebaseAnalyticsHelper {

    private val analyticsLazy = lazy {
        Firebase.analytics.apply {
            //Set user channel
            val channel = "gplay"
            setUserProperty("user_channel", channel)
        }
    }

    /**
     * Log event
     */
    fun logFirebaseEvent(eventName: String, value: Double? = null) {
        val firebaseAnalytics = analyticsLazy.value

        val params = Bundle().apply {
            /**
             * Add current account id
             */
            putString("uid", UserAccountManager.getUid())

            // A null value leaves both the value and currency keys out of the bundle.
            if(value != null){
                val dollarValue = value.toDouble()
                putDouble(FirebaseAnalytics.Param.VALUE, dollarValue)
                putString(FirebaseAnalytics.Param.CURRENCY, "USD")
            }
        }
        firebaseAnalytics.logEvent(eventName, params)
    }
}
