/*
 * Requests a single runtime permission through PermissionUtils and hands the result to a
 * PermissionResultCallback built from the caller's callback and this requester. One shared
 * instance holds the latest activity weakly.
 */
package app.permission

import android.app.Activity
import com.blankj.utilcode.util.PermissionUtils
import java.lang.ref.WeakReference

 class PermissionRequester {

    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            PermissionRequester()
        }
    }

    var activityRef: WeakReference<Activity>? = null


    /**
     * @param activity Context
     * @param permission 请求的权限
     * @param callback 回调
     * @description 请求权限的方法
     */
    public fun requestPermission(activity: Activity?, permission: String, callback: PermissionCallback?) {
        val permissions: Array<String> = arrayOf(permission)
        // Replaced on each call; a null activity is stored as an empty reference.
        activityRef = WeakReference(activity)

        PermissionUtils
            .permission(*permissions)
            .callback(PermissionResultCallback(callback, this))
            .request()
    }
}
