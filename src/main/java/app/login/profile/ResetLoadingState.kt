/*
 * Resets the view model's retry count to zero, then calls requestWithRetry(true) to request again.
 */
package app.login.profile

import com.ellevan.destiny.ui.login.UserViewModel

public class ResetLoadingState(private val model: UserViewModel) : () -> Unit {

    /**
     * @description 重置重试次数并重新请求
     */
    override fun invoke() {
        model.retryCount = 0
        model.requestWithRetry(true)
    }
}
