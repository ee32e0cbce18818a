/*
 * Dialog action that reports the permission as denied to the callback, if one was given.
 */
package app.permission

import com.ellevan.destiny.widget.dialog.CommonDialog

class DialogDismissAction(private val permissionCallBack: PermissionCallback?) :
    (CommonDialog) -> Unit {
    override fun invoke(it: CommonDialog) {
        permissionCallBack?.onDenied()
    }
}
