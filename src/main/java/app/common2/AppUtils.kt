/*
 * Gathers app-wide helpers that read state through the App.instance singleton. These are a device
 * identifier resolved through a chain of stored and generated fallbacks, foreground and network
 * checks backed by system services, rewriting a TextView's URL spans so taps go to DeepLinkRouter
 * or ActivityNavigator, and a shared main-thread Handler. deviceId keeps its result in
 * AppUtils2.deviceIdCache and under the my_device_local_device_id key, so the fallback chain only
 * runs until one value has been saved. The other helpers keep no state between calls.
 */
package app.common2

import android.app.ActivityManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import app.common.KeyValueStore
import app.core.AppUtils as CoreAppUtils
import com.ellevan.destiny.App
import com.ellevan.destiny.R
import java.util.UUID

/**
 * 应用工具类
 *
 * 功能介绍：
 * 该类提供了一系列用于应用程序中的实用工具方法，包括：
 * - 获取设备唯一标识（deviceId）
 * - 检查应用是否处于前台（isAppInForeground）
 * - 检查网络连接是否可用（isNetworkAvailable）
 * - 使 TextView 中的 URL 可点击（makeUrlsClickable）
 * - 获取应用包名（appPackageName）
 * - 获取主线程的 Handler（getMainHandler）
 */
object AppUtils {

    /**
     * 获取设备唯一标识
     *
     * 获取顺序：
     * 1. 从内存缓存中获取，存在则直接返回
     * 2. 从本地存储的设备 ID 中获取，存在则写入内存缓存后返回
     * 3. 从 KeyValueStore 中获取本地 GAID
     * 4. 从本地存储或 Settings.Secure 中获取 Android ID
     * 5. 从本地存储获取或根据设备信息生成 IMEI 标识
     * 6. 从本地存储获取或生成随机 UUID
     * 最终结果写入内存缓存和本地存储
     *
     * 返回值：
     * - 设备唯一标识字符串
     */
    fun deviceId(): String? {
        // The in-memory cache is checked first, and a non-empty value ends the search without
        // touching storage.
        var deviceId = AppUtils2.deviceIdCache
        if (!deviceId.isNullOrEmpty()) {
            return deviceId
        }
        // Once any value has been saved under this key, it is returned on every later call, so the
        // identifier stays the same even if a GAID or Android ID becomes available afterwards.
        deviceId = AppUtils2.getString("my_device_local_device_id")
        if (!deviceId.isNullOrEmpty()) {
            AppUtils2.deviceIdCache = deviceId
            return deviceId
        }
        if (deviceId.isNullOrEmpty()) {
            // A GAID found here is not saved under a key of its own; it only reaches storage
            // through the final write of my_device_local_device_id.
            deviceId = KeyValueStore.accessor.store.getString("local_gaid", null, KeyValueStore.accessor.mmkv)
        }
        if (deviceId.isNullOrEmpty()) {
            deviceId =
                AppUtils2.getString("my_device_local_android_id")
            if (deviceId.isNullOrEmpty()) {
                // The stored Android ID takes priority, and the live Settings.Secure value is read
                // only when nothing was saved before.
                deviceId = Settings.Secure.getString(
                    App.instance.contentResolver,
                    Settings.Secure.ANDROID_ID
                )
            }
            // An empty string passes this null check and is saved, but the isNullOrEmpty checks
            // that follow still move on to the next fallback.
            if (deviceId != null) {
                AppUtils2.putString("my_device_local_android_id", deviceId)
            }
        }
        if (deviceId.isNullOrEmpty()) {
            deviceId = AppUtils2.getString("my_device_local_device_imei")
            if (deviceId.isNullOrEmpty()) try {
                // After the fixed "35", each of the thirteen Build fields adds one digit, its
                // length modulo 10, giving a 15-character string. For example, a BOARD of
                // "goldfish" (8 characters) adds the digit 8. Any exception while reading the
                // fields is swallowed and leaves the earlier value in place.
                deviceId =
                    ("35" + Build.BOARD.length % 10 + Build.BRAND
                        .length % 10 + Build.CPU_ABI.length % 10 + Build.DEVICE
                        .length % 10 + Build.DISPLAY.length % 10 + Build.HOST
                        .length % 10 + Build.ID.length % 10 + Build.MANUFACTURER
                        .length % 10 + Build.MODEL.length % 10 + Build.PRODUCT
                        .length % 10 + Build.TAGS.length % 10 + Build.TYPE
                        .length % 10 + Build.USER.length % 10)
            } catch (_: Exception) {
            }
            if (deviceId != null) {
                AppUtils2.putString("my_device_local_device_imei", deviceId)
            }
        }
        if (deviceId.isNullOrEmpty()) {
            deviceId = AppUtils2.getString("my_device_local_uuid")
            if (deviceId.isNullOrEmpty()) {
                // The last fallback is a random UUID with its dashes removed, which gives 32 hex
                // characters. For example, "123e4567-e89b-12d3-a456-426614174000" becomes
                // "123e4567e89b12d3a456426614174000".
                deviceId = UUID.randomUUID().toString().replace("-", "")
            }
            AppUtils2.putString("my_device_local_uuid", deviceId)
        }
        // Whichever source produced the value, it is written to both the cache and the primary
        // key, so the next call returns at the first or second check.
        AppUtils2.deviceIdCache = deviceId
        AppUtils2.putString("my_device_local_device_id", deviceId)
        return deviceId
    }

    /**
     * 检查应用是否处于前台
     *
     * 检测逻辑：
     * 遍历所有运行的进程，检查当前应用进程是否处于前台状态
     *
     * 返回值：
     * - true：应用在前台
     * - false：应用在后台或检测失败
     */
    @JvmStatic
    fun isAppInForeground(): Boolean {
        // Any exception from the system service is swallowed, and the app is then reported as not
        // in the foreground.
        try {
            val am = App.instance.getSystemService(Context.ACTIVITY_SERVICE)
            if (am !is ActivityManager) {
                return false
            }
            val appProcesses = am.runningAppProcesses
            // A null or empty process list is treated as background.
            if (appProcesses == null || appProcesses.size == 0) {
                return false
            }
            // The result is true only when a process whose name equals the package name has
            // IMPORTANCE_FOREGROUND. App processes with any other name are ignored.
            for (app in appProcesses) {
                if (app.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    if (app.processName == App.instance.getPackageName()) {
                        return true
                    }
                }
            }
        } catch (_: Exception) {
        }
        return false
    }

    /**
     * 检查网络连接是否可用
     *
     * 检测逻辑：
     * 根据 Android 版本使用不同的 API 来检测网络连接
     *
     * 版本适配：
     * - Android 6.0+（API 23+）：使用 NetworkCapabilities API，要求网络已通过验证
     * - Android 6.0 以下：使用 NetworkInfo API
     *
     * 返回值：
     * - true：网络连接可用
     * - false：网络连接不可用或检测失败
     */
    fun isNetworkAvailable(): Boolean {
        // The method returns false when the service is missing or is not a ConnectivityManager.
        val connectivityManager =
            App.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return false
        // On API 23 and above only NET_CAPABILITY_VALIDATED counts, so an active network that is
        // connected but failed validation, such as one behind a sign-in page, reports false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork
            if (network != null) {
                val capabilities = connectivityManager.getNetworkCapabilities(network)
                if (capabilities != null) {
                    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                }
            }
        } else {
            // On older versions the active network must report both isConnected and the CONNECTED
            // state.
            val networkInfo = connectivityManager.activeNetworkInfo
            if (networkInfo != null && networkInfo.isConnected &&
                networkInfo.state == NetworkInfo.State.CONNECTED
            ) {
                return true
            }
        }
        return false
    }

    /**
     * 使 TextView 中的 URL 可点击
     *
     * 处理流程：
     * 1. 检查 TextView 的文本是否为 Spannable
     * 2. 获取文本中的所有 URLSpan
     * 3. 移除原有的 Span，添加自定义的 ClickableSpan
     * 4. 设置链接文本颜色
     *
     * 自定义处理：
     * - 普通 URL：使用 ActivityNavigator.openWebUrl() 打开
     * - destiny:// 协议：使用 DeepLinkRouter.route() 处理
     *
     * @param textView 包含 URL 的 TextView
     */
    @JvmStatic
    fun makeUrlsClickable(textView: TextView) {
        val text = textView.text
        // Text that is not Spannable is left untouched, and no link color is set.
        if (text !is Spannable) return
        // URL spans and their start and end offsets are read from the original text. The offsets
        // still match the copy because the builder holds the same characters.
        val spans = text.getSpans(0, text.length, URLSpan::class.java)
        val stringBuilder = SpannableStringBuilder(text)
        // clearSpans removes every span from the copy, not only URLSpans, so styling such as bold
        // or color is dropped and only the new clickable spans remain.
        stringBuilder.clearSpans()
        for (span in spans) {
            stringBuilder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val url = span.getURL().trim { it <= ' ' }
                    if (url.startsWith("destiny://")) {
                        DeepLinkRouter.route(textView.context, url)
                    } else {
                        ActivityNavigator.openWebUrl(textView.context, url)
                    }
                }
            }, text.getSpanStart(span), text.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // The rebuilt text replaces the TextView's content, and the link color is then taken from
        // main_text_color.
        textView.setText(stringBuilder)
        textView.setLinkTextColor(CoreAppUtils.getColorRes(R.color.main_text_color))
    }

    /**
     * 获取应用包名
     *
     * 返回值：
     * - 应用包名
     */
    fun appPackageName(): String {
        return App.instance.packageName
    }

    /**
     * The handler is created once, when the object is first used, and shared by every caller. It
     * always posts to the main looper, whichever thread obtains it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * 获取主线程的 Handler
     *
     * 功能：
     * 获取主线程的 Handler，用于在主线程中执行任务
     *
     * 返回值：
     * - 主线程的 Handler
     */
    fun getMainHandler(): Handler {
        return this.mainHandler
    }
}
