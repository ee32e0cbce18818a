/*
 * Downloads, unpacks and locates engine resource packs under the app's external files directory.
 * Each pack lives in a folder named by the md5 of its update URL followed by the version.
 * startDownload reuses that folder when it exists, or downloads a zip through DownloadManager and
 * unzips it there. findCachedResource only looks for the folder. The callbacks and the URL being
 * downloaded are stored on the object, so only one pack downloads at a time, and the listener
 * reports to whichever callbacks the latest matching request stored.
 */
package app.engine

import app.common.FontLoader
import app.common2.AppUtils2
import app.core.AppUtils
import app.timers.DownloadManager
import app.timers.DownloadManager.DownloadListener
import com.ellevan.destiny.App
import com.ellevan.destiny.databean.EngineUpdate
import java.io.File

object EngineResourceManager {

    /**
     * Read by the listener when each event fires, not when the download starts, so a later request
     * for the same URL takes over reporting.
     */
    private var onUnzipped: ((String) -> Unit)? = null
    private var onError: ((String) -> Unit)? = null
    private var onProgress: ((Int) -> Unit)? = null

    /**
     * Computed once, on first access, from App.instance.
     */
    private val resourceDirLazy: Lazy<String> = lazy {
        "${App.instance.getExternalFilesDir(null)?.absolutePath}/cocos/resource"
    }

    val resourceDir: String
        get() {
            return resourceDirLazy.value
        }

    fun startDownload(
        update: EngineUpdate,
        onUnzipped: ((String) -> Unit)? = null,
        onError: ((String) -> Unit)? = null,
        onProgress: ((Int) -> Unit)? = null
    ) {
        val file = File(resourceDir)
        if (!file.exists()) {
            file.mkdirs()
        }
        // Without a URL nothing is created or downloaded except the resource directory above, and
        // only onError is told.
        val url = update.url ?: run {
            onError?.invoke("Engine resource is not found,please download it first!")
            return
        }

        val downloadManager = DownloadManager.getInstance()
        // 另一份资源正在下载: 不接管它的回调, 告知本次请求失败
        if (!currentUrl.isNullOrEmpty() && currentUrl != url && downloadManager.isDownloading(currentUrl)) {
            onError?.invoke("Another engine resource is downloading")
            return
        }
        // Stored only after the busy-with-another-URL check, so a rejected request never replaces
        // the callbacks of the running download.
        this.onUnzipped = onUnzipped
        this.onError = onError
        this.onProgress = onProgress

        // 同一份资源正在下载: 结果交给本次的回调
        if (!currentUrl.isNullOrEmpty() && downloadManager.isDownloading(currentUrl)) {
            return
        }
        currentUrl = url
        // Same key as in findCachedResource, e.g. md5 "ab12…" and version 7 give the folder
        // "ab12…7", so a new version never reuses an old folder.
        val resourceUrl = "${FontLoader.md5(url)}${update.version}"

        val gameFile = File("${EngineResourceManager.resourceDir}/${resourceUrl}")
        if (!gameFile.exists()) {
            // Runs only when the folder for this key is missing, just before the zip is downloaded
            // into the same directory.
            AppUtils2.clearFiles(file, false)
            downloadManager.startDownload(
                url,
                file.absolutePath,
                "cocos_assets.zip",
                object : DownloadListener() {
                    // Starts at -100 so the first report (0%) always passes the 5-point gap.
                    private var lastPercent = -100
                    override fun onError(e: Exception?) {
                        // Cleared before reporting so the next startDownload is not blocked.
                        currentUrl = null
                        val msg = "VisualBookHelper==>downloadFailed==>" + e?.message
                        this@EngineResourceManager.onError?.invoke(msg)
                    }

                    override fun onComplete(path: String) {
                        // Cleared on completion as well, so a new URL may start even if unzipping
                        // fails.
                        currentUrl = null
                        val zipFile = File(EngineResourceManager.resourceDir, "cocos_assets.zip")
                        zipFile.deleteOnExit()
                        //解压
                        gameFile.mkdir()
                        try {
                            AppUtils.unzip(zipFile, gameFile)
                        } catch (e: Exception) {
                            // 解压失败: 不留下不完整的目录, 错误经下载的 onError 回调
                            gameFile.deleteRecursively()
                            throw e
                        }
                        zipFile.delete()
                        this@EngineResourceManager.onUnzipped?.invoke(gameFile.absolutePath)
                    }

                    override fun onProgress(url: String, percent: Int, current: Long) {
                        // Throttles reports, e.g. 0, 3, 5, 8, 10 forwards 0, 5 and 10; 100 is
                        // always forwarded.
                        if (percent - lastPercent >= 5 || percent == 100) {
                            lastPercent = percent
                            this@EngineResourceManager.onProgress?.invoke(percent)
                        }
                    }
                })
        } else {
            // Already unpacked, so the callback fires at once with no download.
            onUnzipped?.invoke(gameFile.absolutePath)
        }
    }

    /**
     * Checks only that the key folder exists as a directory; it never downloads or checks the
     * folder's contents.
     */
    fun findCachedResource(
        update: EngineUpdate,
        onSuccess: ((String) -> Unit)? = null,
        onFailed: ((String) -> Unit)? = null
    ) {
        val url = update.url ?: run {
            onFailed?.invoke("engine resource is not found,please download it first!")
            return
        }
        val resourceUrl = "${FontLoader.md5(url)}${update.version}"
        var resourcePath: String? = null
        run {
            val file = File(resourceDir)
            if (file.exists() && file.isDirectory) {
                val gamePath = "$resourceDir/${resourceUrl}"
                val gameFile = File(gamePath)
                if (gameFile.exists() && gameFile.isDirectory) {
                    resourcePath = gamePath
                }
            }
        }
        if (resourcePath != null) {
            onSuccess?.invoke(resourcePath)
        } else {
            onFailed?.invoke("game assets for $url is not found,please download it first!")
        }
    }

    /**
     * URL of the pack currently handed to DownloadManager; set after the checks in startDownload
     * and cleared by the listener.
     */
    private var currentUrl: String? = null

}
