/*
 * Starts a uCrop session from the activity, writing the result to a new timestamped JPEG in the
 * app cache directory and fixing a 1:1 ratio when square is true.
 */
package app.common2

import android.app.Activity
import android.net.Uri
import com.yalantis.ucrop.UCrop
import java.io.File

/** 用 uCrop 裁剪图片，结果以 UCrop.REQUEST_CROP（69）回到 activity */
object UCropHelper {
    @JvmStatic
    fun start(activity: Activity, source: Uri, square: Boolean) {
        val destination = Uri.fromFile(File(activity.cacheDir, "crop_${System.currentTimeMillis()}.jpg"))
        val crop = UCrop.of(source, destination)
        if (square) crop.withAspectRatio(1f, 1f)
        crop.start(activity)
    }
}
