/*
 * Click handler that closes the login-type dialog when the view is tapped.
 */
package app.login.profile

import android.view.View
import com.ellevan.destiny.ui.login.LoginTypeDialog

class LoginDismissClick(val dialog: LoginTypeDialog) : (View) -> Unit {
    override fun invoke(v: View) {
        dialog.dismiss()
    }
}
