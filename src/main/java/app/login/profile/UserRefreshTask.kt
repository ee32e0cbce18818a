/*
 * Turns the signer's initialized flag on only around the account-polling call, turns it off again,
 * then posts state 8 to the view model.
 */
package app.login.profile

import app.api.ApiServiceFactory
import app.api.request.LoginRequestSigner
import com.ellevan.destiny.databean.execute
import com.ellevan.destiny.ui.login.UserViewModel

class UserRefreshTask(val model: UserViewModel) {
    suspend fun refresh() {
        LoginRequestSigner.initialized = true
        // If this call throws, the flag stays true and no state is posted.
        ApiServiceFactory.createService().getAccountPolling(emptyMap()).execute()
        LoginRequestSigner.initialized = false
        model.stateLiveData.postValue(8)
    }
}
