/*
 * Both callbacks default to no-ops, so subclasses override only what they handle.
 */
package app.permission

/** 权限申请结果 */
abstract class PermissionCallback {
    open fun onGranted() {}

    open fun onDenied() {}
}
