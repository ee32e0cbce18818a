/*
 * On a login event, closes the comments dialog's login prompt and reloads the user avatar, but
 * only once UserAccountManager reports the app ready.
 */
package reading2

import app.env.UserAccountManager
import com.ellevan.destiny.databean.event.LoginEvent
import com.ellevan.destiny.ui.login.LoginTypeDialog
import com.ellevan.destiny.ui.reading.visual.dialog.NovelCommentsDialog

class LoginEventLambda(
    private val dialog: NovelCommentsDialog
) : Function1<LoginEvent, Unit> {

    override fun invoke(event: LoginEvent) {
        // If the app is not ready, the event is ignored and the login dialog stays open.
        if (UserAccountManager.isAppReady()) {
            val loginDialog = dialog.loginDialog
            loginDialog.dismiss()
            dialog.loadUserAvatar()
        }
    }
}
