/*
 * Logs out through a newly created API service, then clears the whole account store and calls the
 * optional success callback.
 */
package app.api.request

import app.api.ApiServiceFactory
import kotlinx.coroutines.CoroutineScope
import app.env.UserAccountManager
import com.ellevan.destiny.databean.execute

suspend fun CoroutineScope.clearAllCacheCoroutine(
    success: (() -> Unit)?,
) {
    ApiServiceFactory.createService().logout().execute()
    UserAccountManager.mmkv.clearAll()
    success?.invoke()
}
