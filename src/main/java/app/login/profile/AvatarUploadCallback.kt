package app.login.profile

import upload.UploadCallback

public class AvatarUploadCallback(
    private val callback: ((String?) -> Unit)?
) : UploadCallback {

    /**
     * @param url 上传结果地址
     * @description 上传成功
     */
    override fun onSuccess(url: String?) {
        callback?.invoke(url)
    }

    /**
     * @param message 未使用
     * @description 上传失败
     */
    override fun onUploadFailed(message: String) {
        callback?.invoke(null)
    }
}
