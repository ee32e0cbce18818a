/*
 * Reports an avatar upload's outcome to the settings screen. Either outcome posts false to the
 * view model's booleanLiveData. On success the view model is then sent a profile edit with only
 * the avatar set, and on failure a short toast is shown.
 */
package app.settings.handlers

import android.widget.Toast
import app.core.AppUtils.Companion.getStringRes
import com.ellevan.destiny.App
import com.ellevan.destiny.R
import com.ellevan.destiny.databean.EditUserProfileRequest
import com.ellevan.destiny.ui.me.setting.SettingActivity
import upload.UploadCallback

/** Callback that forwards avatar upload status to the activity and updates the profile. */
class AvatarUploadCallback(private val activity: SettingActivity) : UploadCallback {
    override fun onSuccess(avatarUrl: String?) {
        activity.mViewModel.booleanLiveData.postValue(false)
        // A null URL skips the profile update, so only the flag is reset.
        avatarUrl?.let {
            val request = EditUserProfileRequest().apply { avatar = it }
            activity.mViewModel.updateUserProfile(request)
        }
    }

    override fun onUploadFailed(fileName: String) {
        activity.mViewModel.booleanLiveData.postValue(false)
        val message = getStringRes(R.string.avatar_upload_failed)
        // Any exception from building or showing the toast is caught here.
        try {
            val toast = Toast.makeText(App.instance, message, Toast.LENGTH_SHORT)
            toast?.show()
        } catch (e: Exception) {
            e.message
        }
    }
}
