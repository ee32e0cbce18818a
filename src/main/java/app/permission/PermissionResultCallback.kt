/*
 * Turns a PermissionUtils result into calls on a PermissionCallback. Grants pass straight through.
 * When some permission was refused for good, a dialog offering to open settings is shown if the
 * requester's activity is still a FragmentActivity, and the dialog's actions get the callback.
 * Otherwise onDenied is reported directly.
 */
package app.permission

import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.PermissionUtils
import com.ellevan.destiny.R
import com.ellevan.destiny.widget.dialog.CommonDialog
import app.core.AppUtils

class PermissionResultCallback(
    private val callback: PermissionCallback?,
    private val owner: PermissionRequester
) : PermissionUtils.FullCallback {
    /**
     * @param permissionsDeniedForever 拒绝且不再询问的权限列表
     * @param permissionsDenied permissionsDenied 拒绝的权限列表
     * @description 权限拒绝的回调
     */
    override fun onDenied(
        permissionsDeniedForever: MutableList<String>,
        permissionsDenied: MutableList<String>,
    ) {
        // Denials that can still be asked again skip the dialog.
        if (permissionsDeniedForever.isNotEmpty()) {
            val requester = owner
            val permissionCallBack = callback
            // activityRef may be null or cleared. Any result that is not a FragmentActivity, null
            // included, falls to the else branch, so the caller still hears of the denial.
            when (val context = requester.activityRef?.get()) {
                is FragmentActivity -> {
                    CommonDialog.Factory.createWithRawMessage(
                        "",
                        AppUtils.getStringRes(R.string.app_permission_location_reject_tips),
                        AppUtils.getStringRes(R.string.common_go_setting),
                        AppUtils.getStringRes(R.string.cancel),
                        OpenSettingsAction(context, permissionCallBack),
                        DialogDismissAction(permissionCallBack)
                    ).showSafely(context.supportFragmentManager)
                }
                else -> {
                    permissionCallBack?.onDenied()
                }
            }
        } else {
            callback?.onDenied()
        }
    }

    /**
     * @param permissionsGranted 授权通过的权限列表
     * @description 权限通过的回调
     */
    override fun onGranted(permissionsGranted: MutableList<String>) {
        callback?.onGranted()
    }
}
