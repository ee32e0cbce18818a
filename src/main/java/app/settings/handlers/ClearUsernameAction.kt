/*
 * Empties the username field of the edit dialog when the attached view is clicked.
 */
package app.settings.handlers

import android.view.View
import com.ellevan.destiny.ui.me.setting.EditUsernameDialog

/** Clears the username edit text. */
class ClearUsernameAction(private val dialog: EditUsernameDialog) : (View) -> Unit {
    override fun invoke(it: View) {
        val editBinding = dialog.mBinding
        editBinding.etUsername.setText("")
    }
}
