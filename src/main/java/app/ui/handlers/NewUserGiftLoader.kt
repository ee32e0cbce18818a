/*
 * Claims the new-user gift task and plays its rewards. It shows loading, submits the task,
 * broadcasts a task refresh, animates the gem and key rewards, then refreshes the account.
 */
package app.ui.handlers

import app.api.ApiServiceFactory
import app.env.UserAccountManager
import kotlinx.coroutines.CoroutineScope
import com.ellevan.destiny.databean.event.TaskRefreshEvent
import com.ellevan.destiny.databean.execute
import com.ellevan.destiny.ui.main.NewUserGiftDialog
import com.ellevan.destiny.utils.FlowBus

/**
 * 新用户礼物加载器
 */
class NewUserGiftLoader(private val dialog: NewUserGiftDialog) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        dialog.showLoadingDialog(true)

        // taskDetail must be set before load runs; the !! throws if it is null.
        ApiServiceFactory.createService().submitTask(dialog.taskDetail!!.task_id)
            .execute()
        FlowBus.postEvent(TaskRefreshEvent())

        val gemAnimCallback = GiftDialogGemsAnimListener(dialog)
        // Gems come from the last reward with prop id 1 and keys from the last reward with id 2;
        // if none matches, null is passed.
        dialog.playRewardAnimation(
            dialog.mBinding.ivDiamond,
            dialog.taskDetail?.reward_List?.lastOrNull { it.reward_prop_id == 1 },
            gemAnimCallback
        )

        val keyAnimCallback = GiftDialogKeysAnimListener(dialog)
        dialog.playRewardAnimation(
            dialog.mBinding.ivKey,
            dialog.taskDetail?.reward_List?.lastOrNull { it.reward_prop_id == 2 },
            keyAnimCallback
        )

        UserAccountManager.refreshUserAccount()
    }
}
