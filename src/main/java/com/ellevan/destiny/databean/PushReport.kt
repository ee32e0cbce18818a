/*
 * Report of one push message for a user, sent with fixed app and device fields.
 */
package com.ellevan.destiny.databean

import app.common2.AppUtils

class PushReport(
    val message_id: String,
    val uid: Long
) {
    val app_channel: String = "gplay"
    val app_version: String = "android_1.1.1"
    /**
     * Read from AppUtils each time a report is constructed.
     */
    val app_package_name: String = AppUtils.appPackageName()
    val device_type: String = "1"
}
