/*
 * On click, trims the dialog's username and either warns that it is empty or sends a profile
 * update with the new name.
 */
package app.settings.handlers

import android.view.View
import app.core.AppUtils.Companion.showToastResId
import com.ellevan.destiny.R
import com.ellevan.destiny.databean.EditUserProfileRequest
import com.ellevan.destiny.ui.me.setting.EditUsernameDialog

/** Submits the username after validating it is not blank. */
class SubmitUsernameAction(private val dialog: EditUsernameDialog) : (View) -> Unit {
    override fun invoke(it: View) {
        val editBinding = dialog.mBinding
        // The trim removes leading and trailing characters up to and including space, control
        // characters too, e.g. "  bob\t" gives "bob".
        val username = editBinding.etUsername.text.toString().trim { it <= ' ' }
        if (username.isEmpty()) {
            // A name made only of such characters also counts as empty.
            showToastResId(R.string.avoid_empty)
        } else {
            dialog.mViewModel.updateUserProfile(
                EditUserProfileRequest().apply { user_name = username }
            )
        }
    }
}
