package app.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.RectF
import android.os.Environment
import android.os.Vibrator
import android.util.TypedValue
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import app.common2.AppUtils as DeviceUtils
import app.ui.dpToPx as resolveDimensionPx
import app.ui.getColorRes as resolveColor
import app.ui.getStringRes as resolveString
import com.alibaba.sdk.android.push.CommonCallback
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.android.vending.expansion.zipfile.ZipResourceFile
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.StringUtils
import com.ellevan.destiny.App
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.SimpleListener
import push.OnAliasesCallback
import push.OnTagsCallback
import push.TagAliasCallback
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Vector
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope as RequestScope
import kotlinx.coroutines.CoroutineStart as StartMode
import kotlinx.coroutines.Job as CoroutineJob

class AppUtils : CommonCallback, SimpleListener {
    override fun onStart() {}

    override fun onComplete() {}

    override fun onSuccess(s: String?) {
        val pushService = PushServiceFactory.getCloudPushService()
        val deviceId = pushService.getDeviceId()
        pushService.listTags(1, OnTagsCallback())
        pushService.listAliases(OnAliasesCallback())
        pushService.addAlias(
            DeviceUtils.deviceId(),
            TagAliasCallback()
        )
    }

    override fun onFailed(errorCode: String, errorMessage: String) {
    }

    companion object {
        @JvmField
        var enableAudioFocusWhenPlayStart: Boolean = false

        @JvmField
        var pendingCallbacks: ArrayList<Any?>? = null

        @JvmField
        var vibrator: Vibrator? = null

        @JvmField
        var ready: Boolean = true

        @JvmStatic
        fun getDimensionPx(dp: Int): Int {
            return resolveDimensionPx(
                dp,
                App.instance
            )
        }

        @JvmStatic
        fun getColorRes(@ColorRes res: Int): Int {
            return resolveColor(
                res,
                App.instance
            )
        }

        @JvmStatic
        fun getStringRes(@StringRes res: Int): String {
            return resolveString(res, App.instance)
        }

        @JvmStatic
        fun showToastText(text: String) {
            try {
                val toast = Toast.makeText(App.instance, text, Toast.LENGTH_SHORT)
                if (toast != null) {
                    toast.show()
                    return
                }
            } catch (e: Exception) {
                val message = e.message
            }
        }

        @JvmStatic
        fun showToastResId(@StringRes res: Int) {
            val str = getStringRes(res)
            try {
                val toast = Toast.makeText(App.instance, str, Toast.LENGTH_SHORT)
                if (toast != null) {
                    toast.show()
                    return
                }
            } catch (e: Exception) {
                val message = e.message
            }
        }

        @JvmStatic
        fun boundsOf(fArr: FloatArray): RectF {
            val bounds =
                RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY)
            var i = 1
            while (i < fArr.size) {
                // round each coordinate to one decimal place
                val x = Math.round(fArr[i - 1] * 10.0f) / 10.0f
                val y = Math.round(fArr[i] * 10.0f) / 10.0f
                bounds.left = if (x < bounds.left) x else bounds.left
                bounds.top = if (y < bounds.top) y else bounds.top
                bounds.right = if (x > bounds.right) x else bounds.right
                bounds.bottom = if (y > bounds.bottom) y else bounds.bottom
                i += 2
            }
            bounds.sort()
            return bounds
        }

        @JvmStatic
        fun dpToPx(context: Context, f: Float): Int {
            return TypedValue.applyDimension(
                1,
                f,
                context.resources.displayMetrics
            )
                .toInt()
        }

        @JvmStatic
        fun easeInOut(f: Float, f2: Float, f3: Float): Float {
            val f4 = f / (f3 / 2.0f)
            val f5 = f2 / 2.0f
            return if (f4 < 1.0f) {
                (f5 * f4 * f4 * f4) + 0.0f
            } else {
                ((f4 - 2.0f) * (f4 - 2.0f) * (f4 - 2.0f) + 2.0f) * f5 + 0.0f
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun getExpansionFile(context: Context, i: Int, i2: Int): ZipResourceFile? {
            val packageName = context.packageName
            val vector = Vector<String>()
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                val file2 = File(
                    Environment.getExternalStorageDirectory()
                        .toString() + "/Android/obb/" + packageName
                )
                if (file2.exists()) {
                    if (i > 0) {
                        val t = "${file2}${File.separator}main.${i}.${packageName}.obb"
                        val file = File(t)
                        if (file.isFile) {
                            vector.add(t)
                        }
                    }
                    if (i2 > 0) {
                        val t = "${file2}${File.separator}patch.${i2}.${packageName}.obb"
                        val file = File(t)
                        if (file.isFile) {
                            vector.add(t)
                        }
                    }
                }
            }
            return openZipFiles(vector.toTypedArray())
        }

        @JvmStatic
        fun loadBitmapResource(i: Int): Bitmap {
            val context = App.instance
            val bitmap: Bitmap = BitmapFactory.decodeResource(context.resources, i)
            return bitmap
        }

        @JvmStatic
        @Throws(IOException::class)
        fun openZipFiles(strArr: Array<String>): ZipResourceFile? {
            var resourceFile: ZipResourceFile? = null
            for (str in strArr) {
                if (resourceFile == null) {
                    resourceFile = ZipResourceFile(str)
                } else {
                    resourceFile.addPatchFile(str)
                }
            }
            return resourceFile
        }

        @JvmStatic
        @Throws(IOException::class)
        fun extractEntry(
            file: File,
            list: MutableList<File>,
            zipFile: ZipFile,
            zipEntry: ZipEntry,
            str: String,
        ): Boolean {
            var copyStream: OutputStream? = null
            val file2 = File(file, str)
            list.add(file2)
            if (zipEntry.isDirectory) {
                return FileUtils.createOrExistsDir(file2)
            }
            if (!FileUtils.createOrExistsFile(file2)) {
                return false
            }
            var inputStream: InputStream? = null
            try {
                inputStream = BufferedInputStream(zipFile.getInputStream(zipEntry))
                copyStream =
                    BufferedOutputStream(FileOutputStream(file2))
                val bArr = ByteArray(8192)
                while (true) {
                    val read = inputStream.read(bArr)
                    if (read == -1) {
                        return true
                    }
                    copyStream.write(bArr, 0, read)
                }
            } finally {
                inputStream?.close()
                copyStream?.close()
            }
        }

        @JvmStatic
        fun unzip(file: File?, file2: File?): List<File>? {
            if (file == null || file2 == null) {
                return null
            }
            val keyword: String? = null
            val arrayList = ArrayList<File>()
            val zipFile = ZipFile(file)
            val entries = zipFile.entries()
            try {
                if (StringUtils.isSpace(keyword)) {
                    while (entries.hasMoreElements()) {
                        val entry = entries.nextElement()
                        val str = entry.name.replace("\\", "/")
                        if (!str.contains("../") && !extractEntry(file2, arrayList, zipFile, entry, str)) {
                            return arrayList
                        }
                    }
                    return arrayList
                }
                while (entries.hasMoreElements()) {
                    val entry = entries.nextElement()
                    val str1 = entry.name.replace("\\", "/")
                    if (!str1.contains("../") && str1.contains(keyword!!) &&
                        !extractEntry(file2, arrayList, zipFile, entry, str1)
                    ) {
                        return arrayList
                    }
                }
                return arrayList
            } finally {
                zipFile.close()
            }
        }

        @JvmStatic
        fun rectToPoints(rectF: RectF): FloatArray {
            val fArr = FloatArray(8)
            fArr[0] = rectF.left
            fArr[1] = rectF.top
            fArr[2] = rectF.right
            fArr[3] = rectF.top
            fArr[4] = rectF.right
            fArr[5] = rectF.bottom
            fArr[6] = rectF.left
            fArr[7] = rectF.bottom
            return fArr
        }

        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

        @JvmStatic
        suspend fun <T> runInContext(context: CoroutineContext, function: suspend RequestScope.() -> T): T {
            return withContext(context, function)
        }

        @JvmStatic
        fun launchCoroutine(
            scope: RequestScope,
            function: suspend RequestScope.() -> Unit,
            context: CoroutineContext = EmptyCoroutineContext,
            start: StartMode = StartMode.DEFAULT
        ): CoroutineJob {
            return scope.launch(context, start, function)
        }
    }
}
