/*
 * Fetches system messages for a category, time and count, then sets the stored unread counter to
 * zero and posts an unread-change event before handing the parsed MessageResponse to the optional
 * callback.
 */
package app.api.request

import app.api.ApiServiceFactory
import com.ellevan.destiny.databean.MessageResponse
import com.ellevan.destiny.databean.event.SystemMsgUnreadChangeEvent
import com.ellevan.destiny.databean.execute
import com.ellevan.destiny.utils.FlowBus
import kotlinx.coroutines.CoroutineScope
import app.settings.MmkvSettings

/**
 * 获取消息列表
 */
class MessageListFetchCall(
    private val category: Int?,
    private val time: Long?,
    private val count: Int?,
    private val success: ((MessageResponse?) -> Unit)? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.run()

    suspend fun CoroutineScope.run() {
        // A null or zero category returns early, so no request is sent, the counter is not reset
        // and the callback is never invoked.
        if (category == null || category == 0) return
        val api = ApiServiceFactory.createService().getSystemMessages(category, time, count, true)
        val response = api.execute() as MessageResponse?
        MmkvSettings.systemMsgUnreadCount = 0
        FlowBus.postEvent(SystemMsgUnreadChangeEvent())
        success?.invoke(response)
    }
}
