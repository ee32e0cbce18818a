/*
 * Top-level suspend function that reports a push message id and user id to the server, without
 * reading the response.
 */
package app.api.request

import app.api.ApiServiceFactory
import com.ellevan.destiny.databean.PushReport

/**
 * 推送统计上报
 *
 * @param messageId 消息ID
 */
suspend fun reportPushAction(
    messageId: String,
    uid: Long,
) {
    val api = ApiServiceFactory.createService()
    val body = PushReport(messageId, uid)
    api.reportPush(body)
}
