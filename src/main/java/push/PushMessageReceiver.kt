/*
 * Handles a tapped push notification by reading its extra JSON, storing its command setting and
 * reporting its message id.
 */
package push

import android.content.Context
import app.api.RequestLauncher
import app.env.ApiErrorIgnorer
import app.api.request.reportPushAction
import app.env.UserAccountManager
import app.settings.MmkvSettings
import com.alibaba.sdk.android.push.MessageReceiver
import org.json.JSONObject

/** 点击推送通知 (推送 SDK 随后打开 App): 保存通知的命令 (主页面 onResume 时执行), 上报点击 */
class PushMessageReceiver : MessageReceiver() {
    override fun onNotificationOpened(context: Context, title: String?, summary: String?, extraMap: String?) {
        // A null extraMap becomes an empty object; text that is not valid JSON makes JSONObject
        // throw.
        val extras = JSONObject(extraMap ?: "{}")
        // optString gives "" when command is missing, so any earlier command is overwritten with
        // empty text.
        MmkvSettings.notificationCommand = extras.optString("command")
        val messageId = extras.optString("message_id")
        if (messageId.isNotEmpty()) {
            // A uid that is not a number is reported as 0.
            RequestLauncher.launchRequest({ reportPushAction(messageId, UserAccountManager.getUid().toLongOrNull() ?: 0L) }, ApiErrorIgnorer)
        }
    }
}
