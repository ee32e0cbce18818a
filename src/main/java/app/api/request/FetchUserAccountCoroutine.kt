/*
 * Loads the user profile, saves a non-null account through UserAccountManager, then passes the
 * result to the optional callback.
 */
package app.api.request

import kotlinx.coroutines.CoroutineScope
import app.api.ApiServiceFactory
import app.env.UserAccountManager
import com.ellevan.destiny.databean.UserAccount
import com.ellevan.destiny.databean.execute

class FetchUserAccountCoroutine(
    private val success: ((account: UserAccount?) -> Unit)?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.run()

    suspend fun CoroutineScope.run() {
        val result = ApiServiceFactory.createService()
            .getUserProfile()
            .execute()
        result?.let {
            // Saving happens first, so code reached from the callback reads the fresh account; a
            // null result leaves the stored account untouched.
            UserAccountManager.saveUserAccount(it)
        }
        success?.invoke(result)
    }
}
