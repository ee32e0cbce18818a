/*
 * Dialog action that opens the system details screen for this app's own package, then reports the
 * permission as denied.
 */
package app.permission

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.ellevan.destiny.App
import com.ellevan.destiny.widget.dialog.CommonDialog

class OpenSettingsAction(
    private val activity: Activity,
    private val permissionCallBack: PermissionCallback?
) : (CommonDialog) -> Unit {
    override fun invoke(it: CommonDialog) {
        activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.fromParts(
                    "package",
                    App.instance.packageName, null
                )
            }
        )
        // Denied is reported at once, without waiting for the user to come back from settings.
        permissionCallBack?.onDenied()
    }
}
