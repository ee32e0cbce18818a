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
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import app.common2.DeviceUtils
import app.ui.resolveColor
import app.ui.resolveDimensionPx
import app.ui.resolveString
import com.alibaba.sdk.android.push.CommonCallback
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.android.vending.expansion.zipfile.ZipResourceFile
import com.blankj.utilcode.util.d_2
import com.blankj.utilcode.util.r_2
import com.ellevan.destiny.App
import coroutine.CancelDisposer
import coroutine.CompletedWithHandler
import coroutine.ContextUtils
import coroutine.CoroutineJob
import coroutine.DelayUtils
import coroutine.DispatchingCoroutine
import coroutine.Disposable
import coroutine.ExceptionHandler
import coroutine.FailedState
import coroutine.FallbackExceptionHandler
import coroutine.LazyJobCoroutine
import coroutine.LoginSignContinuation
import coroutine.RequestScope
import coroutine.ResumableContinuation
import coroutine.ResumableContinuationImpl
import coroutine.SameThreadCoroutine
import coroutine.StartMode
import coroutinecore.ContextScopeCoroutine
import coroutinecore.DispatchingContinuation
import coroutinecore.Marker
import coroutinecore.ThreadContextUtils
import coroutinesync.EmptyLockState
import listener.SimpleListener
import push.OnAliasesCallback
import push.OnTagsCallback
import push.TagAliasCallback
import svga.SvgaLog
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
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

fun getDimensionPx(@DimenRes res: Int): Int {
    return resolveDimensionPx(
        res,
        App.instanceProvider.getAppContext()
    )
}

fun getColorRes(@ColorRes res: Int): Int {
    return resolveColor(
        res,
        App.instanceProvider.getAppContext()
    )
}

fun getStringRes(@StringRes res: Int): String {
    return resolveString(res, App.instanceProvider.getAppContext())
}

fun showToastText(text: String) {
    try {
        val toast = Toast.makeText(App.instanceProvider.getAppContext(), text, Toast.LENGTH_SHORT)
        if (toast != null) {
            toast.show()
            return
        }
    } catch (e: Exception) {
        val message = e.message
    }
}

fun showToastResId(@StringRes res: Int) {
    val str = getStringRes(res)
    try {
        val toast = Toast.makeText(App.instanceProvider.getAppContext(), str, Toast.LENGTH_SHORT)
        if (toast != null) {
            toast.show()
            return
        }
    } catch (e: Exception) {
        val message = e.message
    }
}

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

        @JvmField
        val NO_FLAGS: Int

        @JvmField
        val unlockFail: Marker

        @JvmField
        val locked: Marker

        @JvmField
        val unlocked: Marker

        @JvmField
        val emptyLocked: EmptyLockState

        @JvmField
        val emptyUnlocked: EmptyLockState

        init {
            NO_FLAGS = 0
            unlockFail = Marker("UNLOCK_FAIL")
            locked = Marker("LOCKED")
            unlocked = Marker("UNLOCKED")
            emptyLocked = EmptyLockState(locked)
            emptyUnlocked = EmptyLockState(unlocked)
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
            val context = App.instanceProvider.getAppContext()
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
                return d_2.a(file2)
            }
            if (!r_2.a(file2)) {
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
                if (r_2.d(keyword)) {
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
        fun <T> getCancellableContinuation(continuation: Continuation<T>): ResumableContinuationImpl<T> {
            if (continuation is DispatchingContinuation<*>) {
                @Suppress("UNCHECKED_CAST")
                var reusable = (continuation as DispatchingContinuation<T>).claimReusable()
                if (reusable == null || !reusable.resetReusable()) {
                    reusable = null
                }
                return reusable ?: ResumableContinuationImpl(
                    continuation,
                    2
                )
            }
            return ResumableContinuationImpl(continuation, 1)
        }

        @JvmStatic
        fun logParseWarning() {
            logSvgaParser("\u5728\u914d\u7f6e SVGAParser context \u524d, \u65e0\u6cd5\u89e3\u6790 SVGA \u6587\u4ef6\u3002")
        }

        // SVGA parser log hook; it only checks the log switch and writes nothing.
        @JvmStatic
        fun logSvgaParser(msg: String) {
            if (!SvgaLog.enabled) {
                return
            }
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
        fun handleCoroutineException(context: CoroutineContext, e: Throwable) {
            try {
                val handler = context[ExceptionHandler.Key.jobError]
                if (handler != null) {
                    handler.handleException(context, e)
                    return
                }
            } catch (e2: Throwable) {
                val underlyingException = if (e != e2) {
                    RuntimeException("Exception while trying to handle coroutine exception", e2).apply { addSuppressed(e) }
                } else e
                FallbackExceptionHandler.handle(context, underlyingException)
                return
            }
            FallbackExceptionHandler.handle(context, e)
        }

        @JvmStatic
        suspend fun <T> runInContext(context: CoroutineContext, function: Function2<RequestScope, Continuation<T>, Any?>): T {
            return suspendCoroutineUninterceptedOrReturn { continuation ->
                val context2 = continuation.context
                val newContext = if (!ContextUtils.hasCopyableElements(context)) {
                    context2 + context
                } else {
                    ContextUtils.foldCopies(context2, context, false)
                }
                DelayUtils.checkCompletion(newContext)
                if (newContext === context2) {
                    val scopeCoroutine = ContextScopeCoroutine<T>(newContext, continuation)
                    DelayUtils.startUndispatched(scopeCoroutine, scopeCoroutine, function)
                } else if (newContext[ContinuationInterceptor] == context2[ContinuationInterceptor]) {
                    val sameThreadCoroutine = SameThreadCoroutine<T>(newContext, continuation)
                    val oldValue = ThreadContextUtils.update(newContext, null as Any?)
                    try {
                        DelayUtils.startUndispatched(sameThreadCoroutine, sameThreadCoroutine, function)
                    } finally {
                        ThreadContextUtils.restore(newContext, oldValue)
                    }
                } else {
                    val dispatchingCoroutine = DispatchingCoroutine<T>(newContext, continuation)
                    DelayUtils.startCancellable(function, dispatchingCoroutine, dispatchingCoroutine)
                    dispatchingCoroutine.getResult()
                }
            }
        }

        @JvmStatic
        fun RequestScope.launchCoroutine(
            context: CoroutineContext = EmptyCoroutineContext,
            start: StartMode = StartMode.DEFAULT,
            function: Function2<RequestScope, Continuation<Unit>, Any?>
        ): CoroutineJob {
            val context2: CoroutineContext = ContextUtils.newCoroutineContext(this, context)
            val coroutine: LoginSignContinuation = if (start.isLazy()) {
                LazyJobCoroutine(context2, function)
            } else {
                LoginSignContinuation(context2, true)
            }
            start.invoke(function, coroutine, coroutine)
            return coroutine
        }

        @JvmStatic
        fun bindCallback(continuation: ResumableContinuation<*>, handle: Disposable) {
            val disposer = CancelDisposer(handle, 0)
            (continuation as ResumableContinuationImpl<*>).invokeOnCancel(disposer)
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T> toResult(o: Any?): Result<T> {
            return if (o is FailedState) Result.failure(o.cause) else Result.success(o as T)
        }

        @JvmStatic
        fun <T> mapResult(result: Result<T>, function: Function1<Throwable, Unit>?): Any? {
            val exceptionOrNull = result.exceptionOrNull()
            return if (exceptionOrNull == null) {
                if (function != null) {
                    CompletedWithHandler(result.getOrNull(), function)
                } else result.getOrNull()
            } else {
                FailedState(exceptionOrNull)
            }
        }
    }
}
