/*
 * Logs app events through a single Facebook AppEventsLogger that is created on first use.
 * Completing registration goes through the value-logging path, so it carries a value of 1.0 and a
 * USD currency parameter.
 */
package analytics

import androidx.core.os.bundleOf
import com.facebook.appevents.AppEventsLogger
import com.ellevan.destiny.App

/**
 * Facebook analytics
 */
object FacebookAnalytics {

    private val loggerLazy = lazy {
        AppEventsLogger.newLogger(App.instance)
    }

    fun registerComplete(){
        //Registration is always logged with a value of 1.0
        val eventName = "fb_mobile_complete_registration"
        if(eventName == "fb_mobile_complete_registration"){
            logEventWithValue(eventName, 1.0)
        }else{
            getLogger().logEvent(eventName)
        }
    }

    fun logEventWithValue(eventName: String, value: Double){
        getLogger().logEvent(eventName, value, bundleOf(
            "fb_currency" to "USD"
        ))
    }

    /**
     * The first call creates the logger from App.instance, so that instance must already be set.
     */
    fun getLogger() = loggerLazy.value
}
