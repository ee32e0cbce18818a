/*
 * Re-uploads a profile avatar before saving the profile. It downloads the image at request.avatar
 * into memory on the IO dispatcher and passes the bytes to the OssUploader singleton. When the
 * upload callback fires, it posts an event and then sends the profile-edit request with the
 * uploaded URL.
 */
package app.login.profile

import app.api.RequestLauncher
import app.api.request.EditUserProfileAction
import app.api.request.GenericExceptionRelay
import com.ellevan.destiny.databean.EditUserProfileRequest
import com.ellevan.destiny.databean.event.UserInfoPreFixEvent
import com.ellevan.destiny.utils.FlowBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import oss.OssUploader
import java.io.ByteArrayOutputStream
import java.net.URL

internal suspend fun editProfileTask(request: EditUserProfileRequest) {
    // The network and stream reads block, so the whole body runs on Dispatchers.IO.
    withContext(Dispatchers.IO) {
        // 下载当前头像并重新上传到 OSS
        val inputStream = URL(request.avatar!!).openConnection().inputStream
        val buffer = ByteArray(4096)
        val outputStream = ByteArrayOutputStream()
        var len = 0
        inputStream.use {
            // read returns how many bytes it filled into len, and only those bytes are copied; -1
            // ends the loop.
            while (inputStream.read(buffer).also { len = it } != -1) {
                outputStream.write(buffer, 0, len)
            }
        }
        val bytes = outputStream.toByteArray()
        val instance: OssUploader = OssUploader.getInstance()
        // The event is posted before request.avatar is overwritten, so it carries the previous
        // avatar address. On upload failure avatarUrl is null, and the request is sent with a null
        // avatar.
        val avatarUploadCallback: (String?) -> Unit = { avatarUrl: String? ->
            val prefixEvent: UserInfoPreFixEvent = UserInfoPreFixEvent()
            prefixEvent.user_name = request.user_name
            prefixEvent.user_avatar = request.avatar
            FlowBus.postEvent(prefixEvent)
            request.avatar = avatarUrl
            RequestLauncher.launchRequest(EditUserProfileAction(request, null), GenericExceptionRelay(null))
        }
        instance.upload(bytes, AvatarUploadCallback(avatarUploadCallback))
    }
}
