/*
 * Downloads a list of chapter zip packs in parallel from a coroutine on the IO dispatcher. Each
 * listener writes into shared counters and arrays under one lock: the launched coroutine itself.
 * Zips are unpacked only in list order, so a chapter that finishes early waits until every earlier
 * chapter is unpacked, and its zip is deleted once unpacked.
 */
package app.engine

import app.common.FontLoader
import app.core.AppUtils
import app.settings.MmkvSettings
import app.timers.DownloadManager
import app.timers.DownloadManager.DownloadListener
import com.blankj.utilcode.util.FileUtils
import com.ellevan.destiny.databean.NovelUpdateDetail
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 批量下载章节资源包
 *
 * 功能：
 * 1. 为每个章节发起下载
 * 2. 按列表顺序依次解压已下载的章节并记录章节版本
 * 3. 所有章节都开始下载后上报下载进度
 * 4. 所有章节解压完成后调用成功回调，首次失败时调用失败回调
 *
 * @param updateList 需要下载的章节列表，每个章节包含 url、book_id、version 等信息
 * @param novelPath 小说资源根目录
 * @param downLoadPath 下载临时目录
 * @param onProgress 进度监听回调，参数为当前总进度(0-100)
 * @param success 全部下载成功回调
 * @param fail 下载失败回调
 */
internal fun downloadNovelChapters(
    updateList: List<NovelUpdateDetail>,
    novelPath: String,
    downLoadPath: String,
    onProgress: ((Int) -> Unit)?,
    success: () -> Unit,
    fail: () -> Unit
) {
    CoroutineScope(Dispatchers.IO).launch {
        // With an empty list the loop below does nothing, so success is the only callback.
        if (updateList.isEmpty()) success()
        var totalSize = 0L
        var downloadedSize = 0L
        var startedCount = 0
        var failCount = 0
        // unzipped[i] marks chapter i as unpacked and versioned; together with zipPaths it drives
        // the ordered unpacking in onComplete.
        val unzipped = BooleanArray(updateList.size) { false }
        // Filled with the expected zip path before each download and replaced by the path
        // onComplete reports.
        val zipPaths = Array(updateList.size) { "" }
        for (i in 0 until updateList.size) {
            val detail = updateList[i]
            val url = detail.url
            val novelDir = File(novelPath)
            if (!novelDir.exists()) {
                novelDir.mkdirs()
            }
            val fileName = FontLoader.md5(url)
            zipPaths[i] = "$downLoadPath${File.separator}$fileName.zip"
            DownloadManager.getInstance().startDownload(url, downLoadPath, "$fileName.zip", object : DownloadListener() {
                private var lastBytes = 0L
                private var lastPercent = -100

                override fun onError(e: Exception?) {
                    e?.printStackTrace()
                    val zipFile = File(downLoadPath, "$fileName.zip")
                    if (zipFile.exists()) {
                        zipFile.delete()
                    }
                    // All listeners lock on the same coroutine object, so counters and arrays are
                    // updated one chapter at a time.
                    synchronized(this@launch) {
                        // 只在第一次失败时回调
                        if (++failCount == 1) {
                            fail()
                        }
                    }
                }

                override fun onStart(bytes: Long) {
                    synchronized(this@launch) {
                        // totalSize is the sum of every chapter's size, known only once each
                        // download has started.
                        totalSize += bytes
                        startedCount++
                        bytes.toString()
                    }
                }

                override fun onComplete(path: String) {
                    synchronized(this@launch) {
                        zipPaths[i] = path
                        // Example with two chapters: if chapter 1 finishes first, unzipped[0] is
                        // false so nothing is unpacked and index stays 1. When chapter 0 finishes,
                        // it unpacks 0, then 1 (its zip exists and unzipped[0] is now true), index
                        // reaches 2 and success fires.
                        var index = i
                        if (!unzipped[index]) {
                            // 按列表顺序解压：前一个章节解压完成后才解压后续已下载的章节
                            while ((index == 0 || index < unzipped.size && unzipped[index - 1]) && File(zipPaths[index]).exists()) {
                                AppUtils.unzip(FileUtils.getFileByPath(zipPaths[index]), FileUtils.getFileByPath(novelPath))
                                File(zipPaths[index]).delete()
                                val unzippedDetail = updateList[index]
                                MmkvSettings.setBookVersion(
                                    unzippedDetail.book_id,
                                    unzippedDetail.chapter_index,
                                    unzippedDetail.version
                                )
                                unzipped[index] = true
                                index++
                            }
                        }
                        // Only the call that unpacks the last chapter in the list reaches the list
                        // size, so success fires once.
                        if (index == updateList.size) {
                            success()
                        }
                    }
                }

                override fun onProgress(url: String, percent: Int, current: Long) {
                    if (percent - lastPercent >= 5 || percent == 100) {
                        lastPercent = percent
                    }
                    synchronized(this@launch) {
                        // Adds only the bytes since this chapter's previous report, e.g. reports
                        // of 300 then 800 add 300 then 500.
                        downloadedSize += current - lastBytes
                        // 所有章节都已开始下载、总大小已知后才上报总进度
                        if (startedCount == updateList.size && onProgress != null && totalSize > 0L) {
                            // E.g. 500 of 2000 bytes gives 25; values above 100 are clamped.
                            val progress = downloadedSize.toDouble() / totalSize * 100
                            onProgress.invoke((if (progress > 100.0) 100.0 else progress).toInt())
                        }
                    }
                    // Updated outside the lock because it belongs to this chapter's listener
                    // alone.
                    lastBytes = current
                }
            })
        }
    }
}
