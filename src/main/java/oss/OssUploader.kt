/*
 * Uploads image bytes through one shared OSSClient. upload names the object, attaches a progress
 * callback and starts an asynchronous put. UploadCompletionListener then reports back through
 * UploadCallback: a presigned public URL of the object on success, or the object name on failure.
 */
package oss

import app.common.FontLoader
import app.core.AppUtils
import app.env.UserAccountManager
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.ellevan.destiny.App
import com.ellevan.destiny.R
import upload.UploadCallback
import java.io.File

/**
 * 阿里云 OSS 上传 (bucket destiny-lovers)
 */
class OssUploader private constructor() {
    /**
     * Built once, with the singleton; the endpoint comes from the destiny.server system property
     * when it is set.
     */
    val mOSSClient: OSSClient = OSSClient(App.instance,
        System.getProperty("destiny.server") ?: "https://oss-us-west-1.aliyuncs.com",
        OSSPlainTextAKSKCredentialProvider("destiny", "destiny"))

    /**
     * Reads the whole file into memory first, so a missing or unreadable path throws here before
     * any request starts.
     */
    fun upLoadAvatar(path: String, callback: UploadCallback) = upload(File(path).readBytes(), callback)

    /** 上传到 app/picture/user, 文件名由用户、大小和时间生成 */
    fun upload(bytes: ByteArray, callback: UploadCallback) {
        // The name ends in an md5 of uid, byte count and current time joined as text, e.g. uid
        // "42", 1000 bytes and time 5 hash "4210005".
        val fileName = "app/picture/user" + File.separator + AppUtils.getStringRes(R.string.app_name) + "-android-" +
                FontLoader.md5(UserAccountManager.getUid() + bytes.size + System.currentTimeMillis())
        val request = PutObjectRequest(BUCKET, fileName, bytes)
        request.progressCallback = UploadProgressCallback()
        mOSSClient.asyncPutObject(request, UploadCompletionListener(callback, fileName))
    }

    companion object {
        const val BUCKET = "destiny-lovers"
        /**
         * lazy builds the uploader and its client on the first getInstance call; the completion
         * listener later reuses that same client.
         */
        private val sharedInstance by lazy { OssUploader() }

        fun getInstance(): OssUploader = sharedInstance
    }
}

/** 上传进度 */
class UploadProgressCallback : OSSProgressCallback<PutObjectRequest> {
    override fun onProgress(request: PutObjectRequest?, currentSize: Long, totalSize: Long) {}
}

/** 上传完成后把对象地址交给回调 */
class UploadCompletionListener(private val callback: UploadCallback, private val fileName: String) :
    OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
        callback.onSuccess(OssUploader.getInstance().mOSSClient.presignPublicObjectURL(OssUploader.BUCKET, fileName))
    }

    override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
        callback.onUploadFailed(fileName)
    }
}
