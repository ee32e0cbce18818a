/*
 * Receives an upload's result: an object URL on success, the object name on failure.
 */
package upload

/** 上传结果回调 */
interface UploadCallback {
    fun onSuccess(avatarUrl: String?)

    fun onUploadFailed(fileName: String)
}
