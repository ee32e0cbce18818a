/*
 * Gathers shared helpers: resource, toast and pixel lookups through App.instance, geometry and
 * easing math, expansion-file and zip extraction, stream closing and coroutine launching, plus a
 * push-service callback. Most helpers sit on the companion and stand alone. getExpansionFile
 * collects the main and then the patch OBB paths and passes them to openZipFiles. unzip walks the
 * archive entries and calls extractEntry for each one, stopping at the first failure. rectToPoints
 * turns a rectangle into a corner list, and boundsOf turns a point list back into a rectangle.
 */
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job

class AppUtils : CommonCallback, SimpleListener {
    override fun onStart() {}

    override fun onComplete() {}

    /**
     * On success, queries the push service's tags and aliases through their callback objects and
     * registers the id from DeviceUtils.deviceId() as this device's alias.
     */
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
            // Delegates to the app.ui conversion, using the application instance so callers need
            // no Context.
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
            // Any exception from makeText or show is caught and dropped, so callers never see a
            // failed toast.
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
            // Resolved outside the try, so a missing string resource still throws to the caller,
            // unlike a toast failure.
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
        fun boundsOf(points: FloatArray): RectF {
            val bounds =
                RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY)
            var i = 1
            while (i < points.size) {
                // round each coordinate to one decimal place
                val x = Math.round(points[i - 1] * 10.0f) / 10.0f
                val y = Math.round(points[i] * 10.0f) / 10.0f
                bounds.left = if (x < bounds.left) x else bounds.left
                bounds.top = if (y < bounds.top) y else bounds.top
                bounds.right = if (x > bounds.right) x else bounds.right
                bounds.bottom = if (y > bounds.bottom) y else bounds.bottom
                i += 2
            }
            // sort() swaps edges so that left <= right and top <= bottom; with an empty array the
            // infinities swap, giving (-inf, -inf, +inf, +inf).
            bounds.sort()
            return bounds
        }

        @JvmStatic
        fun dpToPx(context: Context, dp: Float): Int {
            // Multiplies by the display density and truncates toward zero, e.g. 1 dp at density
            // 2.75 gives 2.75, which becomes 2.
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                context.resources.displayMetrics
            )
                .toInt()
        }

        @JvmStatic
        fun easeInOut(f: Float, f2: Float, f3: Float): Float {
            val f4 = f / (f3 / 2.0f)
            val f5 = f2 / 2.0f
            // Worked: f2=1, f3=2; f=0.5 gives 0.5*0.125=0.0625; f=1 takes the else branch, giving
            // (-1+2)*0.5=0.5; f=1.5 gives (-0.125+2)*0.5=0.9375; f=2 gives 1.
            return if (f4 < 1.0f) {
                (f5 * f4 * f4 * f4) + 0.0f
            } else {
                ((f4 - 2.0f) * (f4 - 2.0f) * (f4 - 2.0f) + 2.0f) * f5 + 0.0f
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun getExpansionFile(context: Context, mainVersion: Int, patchVersion: Int): ZipResourceFile? {
            val packageName = context.packageName
            val vector = Vector<String>()
            // A file is only considered when external storage is mounted and the package's obb
            // folder exists.
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                val obbDir = File(
                    Environment.getExternalStorageDirectory()
                        .toString() + "/Android/obb/" + packageName
                )
                if (obbDir.exists()) {
                    // A version of 0 or less skips that file; main is added before patch so it
                    // becomes the base archive.
                    if (mainVersion > 0) {
                        val t = "${obbDir}${File.separator}main.${mainVersion}.${packageName}.obb"
                        val file = File(t)
                        if (file.isFile) {
                            vector.add(t)
                        }
                    }
                    if (patchVersion > 0) {
                        val t = "${obbDir}${File.separator}patch.${patchVersion}.${packageName}.obb"
                        val file = File(t)
                        if (file.isFile) {
                            vector.add(t)
                        }
                    }
                }
            }
            // An empty list yields null from openZipFiles.
            return openZipFiles(vector.toTypedArray())
        }

        @JvmStatic
        fun loadBitmapResource(resId: Int): Bitmap {
            val context = App.instance
            val bitmap: Bitmap = BitmapFactory.decodeResource(context.resources, resId)
            return bitmap
        }

        @JvmStatic
        @Throws(IOException::class)
        fun openZipFiles(paths: Array<String>): ZipResourceFile? {
            var resourceFile: ZipResourceFile? = null
            for (path in paths) {
                if (resourceFile == null) {
                    // The first path opens the base archive; each later path is layered on as a
                    // patch, so the order of paths matters.
                    resourceFile = ZipResourceFile(path)
                } else {
                    resourceFile.addPatchFile(path)
                }
            }
            return resourceFile
        }

        @JvmStatic
        @Throws(IOException::class)
        fun extractEntry(
            destDir: File,
            files: MutableList<File>,
            zipFile: ZipFile,
            zipEntry: ZipEntry,
            entryName: String,
        ): Boolean {
            var copyStream: OutputStream? = null
            val target = File(destDir, entryName)
            // The target is recorded before any creation attempt, so the list also holds the entry
            // that failed.
            files.add(target)
            if (zipEntry.isDirectory) {
                return FileUtils.createOrExistsDir(target)
            }
            if (!FileUtils.createOrExistsFile(target)) {
                return false
            }
            var inputStream: InputStream? = null
            try {
                inputStream = BufferedInputStream(zipFile.getInputStream(zipEntry))
                copyStream =
                    BufferedOutputStream(FileOutputStream(target))
                // Copies in 8192-byte chunks until read returns -1; both streams are closed in
                // finally, even after an IOException.
                val buffer = ByteArray(8192)
                while (true) {
                    val read = inputStream.read(buffer)
                    if (read == -1) {
                        return true
                    }
                    copyStream.write(buffer, 0, read)
                }
            } finally {
                inputStream?.close()
                copyStream?.close()
            }
        }

        @JvmStatic
        fun unzip(file: File?, destDir: File?): List<File>? {
            // Returns null rather than an empty list when either argument is null.
            if (file == null || destDir == null) {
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
                        // Backslashes become '/' so Windows-style entry names map to subfolders,
                        // and any name containing "../" is skipped.
                        val str = entry.name.replace("\\", "/")
                        if (!str.contains("../") && !extractEntry(destDir, arrayList, zipFile, entry, str)) {
                            // Stops at the first entry that cannot be created and returns the
                            // files gathered so far.
                            return arrayList
                        }
                    }
                    return arrayList
                }
                while (entries.hasMoreElements()) {
                    val entry = entries.nextElement()
                    val str1 = entry.name.replace("\\", "/")
                    if (!str1.contains("../") && str1.contains(keyword!!) &&
                        !extractEntry(destDir, arrayList, zipFile, entry, str1)
                    ) {
                        return arrayList
                    }
                }
                return arrayList
            } finally {
                // The archive is closed on every return path and on exceptions.
                zipFile.close()
            }
        }

        @JvmStatic
        fun rectToPoints(rectF: RectF): FloatArray {
            val points = FloatArray(8)
            points[0] = rectF.left
            points[1] = rectF.top
            points[2] = rectF.right
            points[3] = rectF.top
            points[4] = rectF.right
            points[5] = rectF.bottom
            points[6] = rectF.left
            points[7] = rectF.bottom
            return points
        }

        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            // Only IOException is caught and printed; a null argument does nothing and other
            // exceptions propagate.
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

        @JvmStatic
        suspend fun <T> runInContext(context: CoroutineContext, function: suspend CoroutineScope.() -> T): T {
            // Suspends the caller until function finishes in context, then returns its result.
            return withContext(context, function)
        }

        @JvmStatic
        fun launchCoroutine(
            scope: CoroutineScope,
            function: suspend CoroutineScope.() -> Unit,
            context: CoroutineContext = EmptyCoroutineContext,
            start: CoroutineStart = CoroutineStart.DEFAULT
        ): Job {
            // Same as scope.launch, with the block placed before the optional context and start.
            return scope.launch(context, start, function)
        }
    }
}
