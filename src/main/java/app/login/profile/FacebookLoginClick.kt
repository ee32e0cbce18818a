/*
 * Click handler that shows the dialog's loading indicator, starts a Facebook login with the
 * dialog's read permissions and callback manager, and records the choice as login type 1.
 */
package app.login.profile

import analytics.AnalyticsTracker
import android.view.View
import com.ellevan.destiny.ui.login.LoginTypeDialog

class FacebookLoginClick(val dialog: LoginTypeDialog) : (View) -> Unit {
    override fun invoke(v: View) {
        dialog.showLoadingDialog(true)
        dialog.readPermissions.toString()
        dialog.loginManager.logInWithReadPermissions(dialog, dialog.callbackManager, dialog.readPermissions)
        AnalyticsTracker.recordEventMap("mypage_click_login_select", mapOf("login_type" to "1"))
    }
}
