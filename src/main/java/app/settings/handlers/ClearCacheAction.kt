/*
 * When the confirm dialog invokes it, clears the app's cached files and WebView databases, then
 * shows the new cache size. The deletion runs on the calling thread between showing and hiding the
 * loading dialog. It also sets a stored flag asking for the web cache to be cleared.
 */
package app.settings.handlers

import android.os.Environment
import app.common2.AppUtils2
import app.settings.MmkvSettings
import com.ellevan.destiny.ui.me.setting.SettingActivity
import com.ellevan.destiny.widget.dialog.CommonDialog

/** Clear the app cache and update the cache size item. */
class ClearCacheAction(private val activity: SettingActivity) : (CommonDialog) -> Unit {
    override fun invoke(it: CommonDialog) {
        activity.showLoadingDialog(true)
        MmkvSettings.needClearWebCache = true
        activity.applicationContext.run {
            AppUtils2.deleteRecursively(cacheDir)
            // External cache and WebView databases are only touched when external storage is
            // mounted; the internal cache is always cleared.
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                AppUtils2.deleteRecursively(externalCacheDir)
                deleteDatabase("webview.db")
                deleteDatabase("webviewCache.db")
            }
        }
        // The size is read again after deletion, so the item reflects what remains.
        activity.mBinding.privacyItem.setContent(activity.getCacheSize())
        activity.showLoadingDialog(false)
    }
}
