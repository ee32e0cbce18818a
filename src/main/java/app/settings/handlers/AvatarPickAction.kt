/*
 * Once permission is granted, builds a media-picker configuration for choosing an avatar and
 * starts the picker from the settings screen for a result. The picker is set to crop the image,
 * offer the camera and allow a single item. A denied permission does nothing.
 */
package app.settings.handlers

import android.content.Intent
import app.core.AppUtils.Companion.getStringRes
import app.permission.PermissionCallback
import com.ellevan.destiny.R
import com.ellevan.destiny.databean.mediapicker.PickConfigModel
import com.ellevan.destiny.ui.me.setting.SettingActivity
import com.ellevan.destiny.ui.mediapicker.MediaPickerActivity
import java.lang.ref.Reference
import java.lang.ref.WeakReference

/** Callback that opens the MediaPickerActivity for avatar selection. */
class AvatarPickAction(private val activity: SettingActivity) : PermissionCallback() {

    override fun onDenied() {
    }

    override fun onGranted() {
        val activityRef: Reference<SettingActivity> = WeakReference(activity)
        val config = PickConfigModel().apply {
            isNeedCrop = true
            isShowCamera = true
            maxCount = 1
            // The picker's next-step button shows the app's loading string.
            nextStepText = getStringRes(R.string.loading)
            pickType = 1
        }
        activityRef.get()?.let { host ->
            val intent = Intent(host, MediaPickerActivity::class.java).apply {
                putExtra("pick_model", config)
            }
            // Request code 100 is what the settings screen gets back with the picked result.
            host.startActivityForResult(intent, 100)
        }
    }
}
