package polling

import app.common.KeyValueStore
import app.env.UserAccountManager
import app.settings.MmkvSettings
import com.ellevan.destiny.databean.AccountPollingBean
import com.ellevan.destiny.databean.UserCurrencyResponse
import com.ellevan.destiny.databean.event.SystemMsgUnreadChangeEvent
import com.ellevan.destiny.databean.event.TaskUnDoneMsgChangeEvent
import com.ellevan.destiny.databean.event.UserCurrencyChangeEvent
import com.ellevan.destiny.utils.FlowBus

/**
 * 账号轮询响应处理。
 *
 * 处理维度：
 *  - sys_msg_summary  → 系统消息未读数
 *  - task_red_dot     → 任务待领取红点
 *  - user_prop_currency_list → 用户货币变更
 */
object AccountPollingHandler : (AccountPollingBean?) -> Unit {

    override fun invoke(bean: AccountPollingBean?) {
        if (bean == null) return

        // --- 系统消息未读数 ---
        bean.sys_msg_summary.let { list ->
            for (item in list) {
                if (item.category == 7) {
                    MmkvSettings.systemMsgUnreadCount = item.unread ?: 0
                    FlowBus.postEvent(SystemMsgUnreadChangeEvent())
                    break
                }
            }
        }

        // --- 任务红点 ---
        bean.task_red_dot.also {
            MmkvSettings.taskUnDone = it
            FlowBus.postEvent(TaskUnDoneMsgChangeEvent())
        }

        // --- 货币列表 ---
        KeyValueStore.accessor.store.putWith(
            "KEY_USER_CURRENCY",
            UserCurrencyResponse(bean.user_prop_currency_list),
            UserAccountManager.mmkv,
        )
        FlowBus.postEvent(UserCurrencyChangeEvent())
    }
}
