package app.login.profile

import oss.UploadResultListener

public class AvatarUploadCallback(
    private val callback: ((String?) -> Unit)?
) : UploadResultListener {

    /**
     * @param url 上传结果地址
     * @description 上传成功
     */
    override fun onSuccess(url: String) {
        callback?.invoke(url)
    }

    /**
     * @param message 未使用
     * @description 上传失败
     */
    override fun onFailure(message: String) {
        callback?.invoke(null)
    }
}
