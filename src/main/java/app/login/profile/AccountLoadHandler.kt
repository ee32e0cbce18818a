/*
 * Handles an account result: a non-null account posts false to booleanLiveData only when loading
 * is set, then posts state 1; a null account retries while retryCount is positive, else calls
 * finishLoading.
 */
package app.login.profile

import com.ellevan.destiny.databean.UserAccount
import com.ellevan.destiny.ui.login.UserViewModel

class AccountLoadHandler(
    val loading: Boolean,
    val model: UserViewModel
) : (UserAccount?) -> Unit {
    override fun invoke(v: UserAccount?) {
        if (v != null) {
            if (loading) {
                model.booleanLiveData.postValue(false)
            }
            model.stateLiveData.postValue(1)
        } else if (model.retryCount > 0) {
            UserViewModel.requestWithRetry(model, false, 1000L)
        } else {
            UserViewModel.finishLoading(model, loading)
        }
    }
}
