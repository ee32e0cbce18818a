/*
 * A singleton of Android helpers that extracts one entry from a password-protected zip, builds
 * that password from the archive's file name, deletes, clears and measures folders, formats dates,
 * counts and cache sizes, reads and writes MMKV-backed strings, hides the keyboard, parses query
 * strings and starts Glide image loads. Each image load is posted to its view, so it runs on that
 * view's thread once earlier queued work is done. The callback loader passes the address through
 * resolveUrl and picks a placeholder with getPlaceholderRes, and getCacheSize sums getFolderSize
 * over two cache folders. The object is also registered as a Facebook token refresh callback.
 */
package app.common2

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import com.bumptech.glide.Glide
import app.common.KeyValueStore
import app.common.FontLoader.md5
import app.core.AppUtils
import net.lingala.zip4j.util.Zip4jUtil
import net.lingala.zip4j.ZipFile
import com.facebook.AccessToken
import com.facebook.FacebookException
import com.ellevan.destiny.App
import com.ellevan.destiny.R
import com.ellevan.destiny.ui.widget.HeaderCurrencyView
import com.tencent.mmkv.MMKV
import java.io.File
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToLong
import net.lingala.zip4j.exception.ZipException

object AppUtils2: AccessToken.AccessTokenRefreshCallback {

    /**
     * lateinit, so it must be assigned before any read, or the read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var headerCurrencyView: HeaderCurrencyView

    fun extractZipFile(
        zipFile: String,
        password: String,
        singleFileName: String,
        targetFolder: String,
        targetName: String
    ) {
        val passwordChars = password.toCharArray()
        val file = File(zipFile)
        val zipFileParser = ZipFile(file, passwordChars)
        // The checks run after the ZipFile is built, so an empty entry name or folder fails with
        // ZipException before anything is written.
        if (!Zip4jUtil.isStringNotNullAndNotEmpty(singleFileName)) {
            throw ZipException("file to extract is null or empty, cannot extract file")
        } else if (!Zip4jUtil.isStringNotNullAndNotEmpty(targetFolder)) {
            throw ZipException("destination path is empty or null, cannot extract file")
        } else {
            zipFileParser.extractFile(singleFileName, targetFolder, targetName)
        }
    }

    var deviceIdCache: String? = null

    fun resolveUrl(url: String?): String {
        if (url.isNullOrEmpty()) return ""
        if (!url.startsWith("http")) return (System.getProperty("destiny.server")?.let { "$it/res/" } ?: "https://res.media-cdn.example/") + url
        return url
    }

    /**
     * Expects at least five dash-separated parts before the last dash and at least four
     * dot-separated parts after it, with an integer third part, otherwise indexing or toInt
     * throws. For example, "a-b-c-d-e-1.2.7.3.zip" gives l parts [a,b,c,d,e] and r parts [1,2,7,3]
     * plus 7%3=1, so "a1b2c7d3e1" is hashed.
     */
    fun buildZipPassword(fileName: String): String {
        val usedWord = fileName.replace(".zip", "")
        val index = usedWord.lastIndexOf("-")
        val l = usedWord.substring(0, index)
        val r = usedWord.substring(index + 1, usedWord.length)
        val lArray = l.split("-")
        val rArray = ArrayList<String>()
        rArray.addAll(r.split("."))

        rArray.add("${rArray[2].toInt() % 3}")

        val pwd = StringBuilder()
        for (i in 0 until 5) {
            pwd.append(lArray[i])
            pwd.append(rArray[i])
        }

        return md5(pwd.toString())
    }

    override fun OnTokenRefreshed(accessToken: AccessToken?) {
        accessToken?.applicationId
        accessToken?.token
    }

    override fun OnTokenRefreshFailed(error: FacebookException?) {
    }

    /**
     * Depth-first; the first child that can't be deleted stops the walk and returns false, a null
     * file returns false, and a plain file is deleted directly.
     */
    fun deleteRecursively(file: File?): Boolean {
        if(file!=null&&file.isDirectory) {
            val files = file.list()

            // An empty folder, or one whose listing fails, is deleted at once.
            if (files.isNullOrEmpty()) {
                return file.delete()
            }

            files.forEach {
                if(!deleteRecursively(File(file, it))) {
                    return false
                }
            }
        }
        return file?.delete() ?: false
    }

    /**
     * 删除文件夹
     * 删除目标文件夹下的所有文件
     */
    @JvmStatic
    fun clearFiles(oldPath: File, deleteSelf: Boolean) {
        // Nothing happens for a missing path or a plain file. Subfolders are always removed along
        // with their contents, while deleteSelf only decides the top folder, and failed deletes
        // are ignored.
        if (oldPath.exists()) { // 判断文件是否存在
            if (oldPath.isDirectory) { // 判断是否是文件夹
                val files: Array<File>? = oldPath.listFiles() // 获取文件夹下的所有文件
                // An unreadable listing returns early, so the top folder is kept even with
                // deleteSelf.
                if (files == null) return
                for (file in files) { // 遍历
                    when {
                        file.isFile -> file.delete()
                        file.isDirectory -> clearFiles(file, true)
                    }
                }
                if(deleteSelf)
                    oldPath.delete()
            }
        }
    }

    @JvmStatic
    fun formatDate(time: Long?): String? {
        if (time == null) {
            return null
        }
        val date = Date(time)

        return formatDate(date)
    }

    private fun formatDate(date: Date): String {
        // A new formatter is built on each call, so no instance is shared between threads. The
        // output has no year and uses the default time zone, e.g. "03-05 14:07".
        val sim = SimpleDateFormat("MM-dd HH:mm", Locale.US)
        return sim.format(date)
    }

    @JvmStatic
    fun formatCount(count: Long): String {
        // 999 stays "999", 1499 gives 1.499 and so "1k", 1500 rounds to "2k", and 999500 gives
        // "1000k".
        return if (count > 999L) "${(count.toDouble() / 1000).roundToLong()}k"
        else "$count"
    }

    @JvmStatic
    fun getFolderSize(file: File?): Long {
        var size:Long = 0

        try {
            val fileList = file?.listFiles()

            // A null or empty folder, or a plain file, counts as 0.
            if (fileList.isNullOrEmpty()) return size

            for (i in fileList.indices) {
                // 如果下面还有文件
                if (fileList[i].isDirectory) {
                    size += getFolderSize(fileList[i])
                } else {
                    size += fileList[i].length()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return size
    }

    /**
     * Sizes are compared against the AppUtils.getDimensionPx values for 100 and 300. Small or
     * medium widths pick by height, and wider views get 03 when height ≤ width, else 06.
     */
    fun getPlaceholderRes(width: Int, height: Int): Int {
        if (width <= AppUtils.getDimensionPx(100)) {
            return if (height <= AppUtils.getDimensionPx(100)) {
                R.drawable.img_placeholder_01
            } else {
                R.drawable.img_placeholder_04
            }
        }

        if (width <= AppUtils.getDimensionPx(300)) {
            return if (height <= AppUtils.getDimensionPx(300)) {
                R.drawable.img_placeholder_02
            } else {
                R.drawable.img_placeholder_05
            }
        }

        if (height <= width) return R.drawable.img_placeholder_03

        return R.drawable.img_placeholder_06
    }

    @JvmStatic
    fun getString(key: String): String {
        // A missing or null value comes back as "".
        return KeyValueStore.accessor.store.getString(key,"",MMKV.defaultMMKV()) ?: ""
    }

    @JvmStatic
    fun putString(key: String, value: String) {
        KeyValueStore.accessor.store.putWith(key,value,MMKV.defaultMMKV())
    }

    @JvmStatic
    fun getCacheSize(context: Context): String {
        var cacheSize: Long = getFolderSize(context.cacheDir)

        // External cache is only counted while the storage is mounted.
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            cacheSize += getFolderSize(context.externalCacheDir)
        }

        var format = cacheSize.toDouble()

        val q1 = format / 1024.0
        val q2 = format / 1024.0 / 1024.0
        val q3 = format / 1024.0 / 1024.0 / 1024.0
        val q4 = format / 1024.0 / 1024.0 / 1024.0 / 1024.0

        return when {
            // Units step by 1024. 512 bytes prints as "512.0Byte", and 1536 bytes gives q1=1.5 and
            // so "1.50KB".
            q1 < 1 -> "${format}Byte"
            q2 < 1 -> "${BigDecimal(q1.toString()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()}KB"
            q3 < 1 -> "${BigDecimal(q2.toString()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()}MB"
            q4 < 1 -> "${BigDecimal(q3.toString()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()}GB"
            else -> "${BigDecimal(q4).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()}TB"
        }
    }

    @JvmStatic
    fun hideKeyboard(context: Context?, view: View) {
        // A null context returns silently, leaving the keyboard as it is.
        if (context == null)
            return

        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 2)
    }

    /**
     * "a=1&b=&c=x=y" yields {a=1, b=""}, because entries without exactly one "=" are dropped.
     * Later duplicate keys overwrite earlier ones, no decoding is done, and null input gives an
     * empty map.
     */
    fun parseQuery(query: String?): Map<String, String> {
        val map = mutableMapOf<String, String>()
        try {
            query?.split("&")?.forEach { entry ->
                if (!TextUtils.isEmpty(entry)) {
                    val split = entry.split("=")
                    if (split.size == 2)
                        map[split[0]] = split[1]
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return map
    }

    @JvmStatic
    fun loadUrl(view: ImageView?, url: String?) {
        view?: return
        url?: return
        // The string is wrapped in a File, so it is read as a local path, not resolved as a URL.
        view.post(GlideLoadTask(true, view, File(url), 1))
    }

    fun loadImage(view: ImageView?, url: String?, placeholderRes: Int? = null,
                  errorRes: Int? = null, isReuse: Boolean = true,
                  applyCurrent: Boolean = true) {
        //确保在主线程执行
        view?.post(GlideUrlLoadTask(applyCurrent, isReuse, view, placeholderRes, errorRes, url))
    }

    fun loadImageWithCallback(view: View?, url: String?, placeholderRes: Int?, callback: (resource: Drawable)-> Unit) {
        view?.post {
            // Clearing first stops an earlier request on a reused view from landing over the new
            // image.
            Glide.with(App.instance).clear(view)
            val resolveUrl = resolveUrl(url)
            Glide.with(App.instance).load(resolveUrl)
                .placeholder(placeholderRes ?: getPlaceholderRes(view.width, view.height))
                .addListener(ImageLoadListener(resolveUrl))
                .into(DrawableCallbackTarget(view) { it?.let(callback) })
        }
    }

    @JvmStatic
    @JvmOverloads
    fun loadImageFile(view: ImageView?, file: File?) {
        // A null file is still posted, and only a null view skips the load.
        view?.post(GlideLoadTask(true, view, file, 1))
    }
}
