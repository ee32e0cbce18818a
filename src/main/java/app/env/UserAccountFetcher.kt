/*
 * Fetches the user profile from the API and converts the response with execute. When it yields a
 * UserAccount, the account is saved through UserAccountManager and a UserAccountChangeEvent is
 * emitted on FlowBus.
 */
package app.env

import kotlinx.coroutines.CoroutineScope
import app.api.ApiServiceFactory
import com.ellevan.destiny.databean.UserAccount
import com.ellevan.destiny.databean.event.UserAccountChangeEvent
import com.ellevan.destiny.databean.execute
import com.ellevan.destiny.utils.FlowBus

class UserAccountFetcher : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val apiService = ApiServiceFactory.createService()
        val response = apiService.getUserProfile()
        val account = response.execute<UserAccount>()
        // A null account leaves the stored account unchanged and emits no event.
        if (account != null) {
            UserAccountManager.saveUserAccount(account)
            FlowBus.emitEvent(UserAccountChangeEvent())
        }
    }

}
