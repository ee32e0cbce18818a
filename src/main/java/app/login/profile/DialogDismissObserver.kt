package app.login.profile

import androidx.lifecycle.Observer
import com.ellevan.destiny.ui.login.LoginTypeDialog

class DialogDismissObserver(val dialog: LoginTypeDialog, val kind: Int) : Observer<Any?> {
    override fun onChanged(v: Any?) {
        if (kind != 0) {
            dialog.dismiss()
            return
        }
        val state = v as Int?
        dialog.dismiss()
        // States 5 and 6 need no further handling; the other branch has no effect either.
        when (state) {
            5, 6 -> {}
            else -> state?.toInt()
        }
    }
}
