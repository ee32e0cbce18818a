/*
 * Click handler that shows the loading indicator, launches the Google sign-in intent for a result
 * under the dialog's request code, and records the choice as login type 2.
 */
package app.login.profile

import analytics.AnalyticsTracker
import android.view.View
import com.ellevan.destiny.ui.login.LoginTypeDialog

class GoogleLoginClick(val dialog: LoginTypeDialog) : (View) -> Unit {
    override fun invoke(v: View) {
        dialog.showLoadingDialog(true)
        val intent = dialog.googleSignInClient!!.signInIntent
        dialog.startActivityForResult(intent, dialog.requestCodeGoogleSignIn)
        AnalyticsTracker.recordEventMap("mypage_click_login_select", mapOf("login_type" to "2"))
    }
}
