/*
 * Downloads files over HTTP and resumes them across attempts: each URL's byte offset is read from
 * and saved to KeyValueStore, and startDownload sends it as a RANGE header. The asynchronous
 * response is written into a "Temp" file starting at that offset, then renamed to the final name.
 * activeCalls maps each URL to its in-flight Call so isDownloading and cancelDownloads can see and
 * stop it. Progress, completion and errors go to a DownloadListener on OkHttp's callback thread,
 * and each handled response is timed by reportDownload.
 */
package app.timers

import analytics.ApiErrorReporter
import analytics.SlowRequestReporter
import app.api.RequestLauncher
import app.common.KeyValueStore
import app.core.AppUtils
import app.settings.MmkvSettings
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * 下载管理类
 */
class DownloadManager {
    private val httpClient: OkHttpClient by lazy {
        OkHttpClient.Builder().retryOnConnectionFailure(true)
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Keyed by URL, so a second startDownload for the same URL overwrites the stored Call.
     */
    private val activeCalls = ConcurrentHashMap<String, Call>()

    /**
     * True from startDownload until the failure callback or the end of onResponse removes the
     * entry.
     */
    fun isDownloading(url: String?): Boolean = activeCalls.containsKey(url)

    fun cancelDownloads(urls: List<String?>?) {
        if (urls != null) {
            for (url in urls) {
                if (url.isNullOrEmpty()) {
                    continue
                }
                try {
                    val call = activeCalls[url]
                    // If this happens while the body is being read, the read throws, and
                    // onResponse's finally block saves the offset reached so a later start resumes
                    // there.
                    call?.cancel()
                    activeCalls.remove(url)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * @param url             文件的下载地址
     * @param destFileDir     本地存储文件夹
     * @param fileName        存储文件的文件名
     */
    fun startDownload(
        url: String, destFileDir: String,
        fileName: String, listener: DownloadListener?,
    ) {
        if (!url.startsWith("http")) {
            listener?.onError(Exception("下载链接非法！"))
            return
        }
        val kvStore = KeyValueStore.accessor.store
        /* 已下载字节大小 */
        var currentOffset = KeyValueStore.getLong(kvStore, url, 0)
        // The offset comes from the count saved for this URL, or 0 when none is saved. For
        // example, 5000 saved earlier sends "bytes=5000-".
        val request = Request.Builder()
            .addHeader("RANGE", "bytes=$currentOffset-")
            .url(url)
            .build()
        val call = httpClient.newCall(request)
        activeCalls[url] = call
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // This two-argument remove deletes the entry only if it still maps to this call,
                // so a newer call for the same URL stays tracked.
                activeCalls.remove(url, call)
                listener?.onError(e)
            }

            override fun onResponse(call: Call, response: Response) {
                Thread.currentThread().name
                val s = System.currentTimeMillis()
                var inputStream: InputStream? = null
                //用于随机访问文件，可以定义从什么位置开始读取数据；也可用于多线程下载同一个目标文件
                var raf: RandomAccessFile? = null
                var totalLength = 0L
                try {
                    // 出错的应答不写入文件; 服务器忽略 RANGE 时(200)从头写起
                    if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                    // Any success code other than 206 means the server sent the whole file, so
                    // writing restarts at byte 0 of the temp file.
                    if (response.code != 206) currentOffset = 0
                    File(destFileDir).mkdirs()
                    val tempFile = File(destFileDir, "${fileName}Temp")
                    // Mode "rwd" makes every content write go synchronously to the storage device.
                    raf = RandomAccessFile(tempFile, "rwd")
                    raf.seek(currentOffset)

                    // contentLength counts only the bytes still to come, so the offset is added
                    // back. For example, 5000 already saved plus 15000 remaining gives 20000.
                    totalLength = currentOffset + response.body!!.contentLength()
                    listener?.onStart(totalLength)
                    val buff = ByteArray(10240)
                    inputStream = response.body!!.byteStream()
                    //循环,边读取边下载
                    var len: Int
                    while (inputStream.read(buff).also { len = it } != -1) {
                        raf.write(buff, 0, len)
                        // The percent is truncated toward zero: 15000 of 20000 reports 75.
                        currentOffset += len.toLong()
                        //计算已下载的百分比
                        val percent = (currentOffset * 1.0f / totalLength * 100).toInt()
                        //把下载进度回调出去
                        listener?.onProgress(
                            url, percent, currentOffset
                        )
                    }

                    val dest = File(destFileDir, fileName)
                    // Any old file at the target is deleted first so the temp file can take its
                    // name.
                    dest.delete()
                    if (!tempFile.renameTo(dest)) throw IOException("rename failed: $dest")
                    //把下载完成的消息回调出去
                    listener?.onComplete(dest.absolutePath)
                } catch (e: Exception) {
                    e.localizedMessage
                    listener?.onError(e)
                } finally {
                    AppUtils.closeQuietly(inputStream)
                    AppUtils.closeQuietly(raf)
                    AppUtils.closeQuietly(response)
                    reportDownload(this@DownloadManager, s, url)
                    activeCalls.remove(url)
                    // Reaching the total clears the saved offset, so the next start asks for the
                    // whole file. Otherwise the bytes written are kept, for example 12000 of
                    // 20000. When an error code is thrown, totalLength is still 0, so the saved
                    // offset is cleared.
                    if (currentOffset >= totalLength) {
                        KeyValueStore.remove(KeyValueStore.accessor.store, url)
                    } else {
                        KeyValueStore.accessor.store.put(url, currentOffset)
                    }
                }
            }
        })
    }

    /**
     * Measures from the start time s until now and launches a SlowRequestReporter only when that
     * exceeds MmkvSettings.slowDownloadTime.
     */
    fun reportDownload(downloadManager: DownloadManager, s: Long, videoUrl: String) {
        if (videoUrl.isNotEmpty()) {
            val e = System.currentTimeMillis()
            val costTime = e - s
            if (costTime > MmkvSettings.slowDownloadTime) {
                RequestLauncher.launchRequest(
                    SlowRequestReporter(videoUrl, s, e),
                    ApiErrorReporter
                )
            }
        }

    }

    /**
     * 带下载进度回调接口的封装
     */
    open class DownloadListener {
        /**
         * onComplete and onProgress throw by default, so listeners must override both. Because
         * both are called inside the try, such a throw ends up in onError.
         */
        open fun onComplete(destFile: String) {
            throw NullPointerException()
        }

        open fun onProgress(url: String, progress: Int, currentSize: Long) {
            throw NullPointerException()
        }

        open fun onStart(totalLength: Long) {
            ///接口预留
        }

        open fun onError(error: Exception?) {}
    }

    companion object {
        fun getInstance(): DownloadManager {
            return sharedInstance
        }

        /**
         * Created once on the first getInstance under a lock, so every caller shares one client
         * and one activeCalls map.
         */
        private val sharedInstance: DownloadManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            DownloadManager()
        }
    }
}
