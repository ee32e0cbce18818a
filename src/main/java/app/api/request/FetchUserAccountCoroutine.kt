package app.api.request

import app.api.ApiServiceFactory
import app.coroutine.RequestScope
import app.env.UserAccountManager
import com.ellevan.destiny.databean.UserAccount
import com.ellevan.destiny.databean.execute

suspend fun RequestScope.fetchUserAccountCoroutine(
    success: ((account: UserAccount?) -> Unit)?,
) {
    val result = ApiServiceFactory.createService()
        .getUserProfile()
        .execute()
    result?.let {
        UserAccountManager.saveUserAccount(it)
    }
    success?.invoke(result)
}
