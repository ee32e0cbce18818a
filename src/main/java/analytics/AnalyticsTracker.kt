/*
 * Builds analytics event entities stamped with user, device, channel, version and package details,
 * and sends them to the AnalyticsHandler as save messages. The handler field must be assigned
 * before events are recorded. Until then, recordEvent builds the entity and then discards it.
 * HeartbeatTask posts flush messages to whatever handler it is given.
 */
package analytics

import android.os.Handler
import android.os.Message
import app.common2.AppUtils
import app.env.UserAccountManager
import app.ui.toJson
import com.ellevan.destiny.databean.analysis.AnalyticEventEntity

object AnalyticsTracker {
    var handler: AnalyticsHandler? = null

    fun recordEvent(eventId: String, data: String?) {
        val entity = AnalyticEventEntity()
        entity.event_id = eventId
        entity.event_data = data
        entity.uid = UserAccountManager.getUid()
        entity.device_id = AppUtils.deviceId()
        entity.app_channel = "gplay"
        entity.app_version = "android_1.1.1"
        entity.package_name = AppUtils.appPackageName()

        // The var is copied to a local once, so the null check and the send use the same instance.
        val handlerInstance = handler

        if (handlerInstance != null) {
            handlerInstance.sendMessage(Message.obtain(handlerInstance, AnalyticsHandler.WHAT_SAVE_EVENT, entity))
        }
    }

    fun recordEventMap(eventId: String, body: Map<String, String>?) {
        // A null map gives null event_data. Otherwise the map is stored as its JSON string.
        recordEvent(eventId, if (body == null) null else body.toJson())
    }

    // Requests a flush of stored events and reschedules itself every ten seconds
    class HeartbeatTask(private val handler: Handler?) : Runnable {
        override fun run() {
            val msg = Message.obtain()
            msg.what = AnalyticsHandler.WHAT_FLUSH_EVENT
            handler?.sendMessage(msg)
            handler?.postDelayed(this, 10 * 1000L)
        }
    }
}
