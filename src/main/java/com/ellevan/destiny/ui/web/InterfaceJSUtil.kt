/*
 * Lets a WebView page call native code through its @JavascriptInterface methods. The page can
 * route commands through DeepLinkRouter, close the hosting activity, read user and device data as
 * JSON strings, check installed packages and save a base64 image to app-specific external storage.
 * The activity, callback and user credentials are fixed at construction. Readiness and input-view
 * changes go to the callback, tagged with codes from the companion object. WebView calls these
 * methods on a background thread, so any work on the activity is posted with runOnUiThread.
 */
package com.ellevan.destiny.ui.web

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.text.TextUtils
import android.webkit.JavascriptInterface
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import app.common2.AppUtils
import com.blankj.utilcode.util.EncodeUtils
import app.common2.DeepLinkRouter
import app.core.AppUtils.Companion.getStringRes

import com.ellevan.baselibrary.base.BaseActivity
import com.ellevan.destiny.App
import com.ellevan.destiny.R

import java.io.File
import java.io.FileOutputStream

import me.jessyan.autosize.utils.ScreenUtils

import org.json.JSONException
import org.json.JSONObject

class InterfaceJSUtil(
    baseActivity: BaseActivity?,
    interfaceJSCallBack: InterfaceJSCallBack,
    url: String,
    userId: String,
    userToken: String
) {
    private val baseActivity: BaseActivity?
    private val interfaceJSCallBack: InterfaceJSCallBack
    private val url: String
    private val userId: String
    private val userToken: String

    /**
     * Returns false when no activity was given or it is already finishing, so gameFinished does
     * nothing once the activity is going away.
     */
    private fun checkActivityAlive(): Boolean {
        return baseActivity != null && !baseActivity.isFinishing
    }

    @JavascriptInterface
    fun recordUMEvent(eventId: String?) {
    }

    @JavascriptInterface
    fun commandHandle(gotoUrl: String?) {
        // commandHandle and startCommand have identical bodies: each hands the string to
        // DeepLinkRouter on the UI thread.
        baseActivity!!.runOnUiThread(Runnable {
            DeepLinkRouter.route(baseActivity, gotoUrl)
        })
    }

    @JavascriptInterface
    fun startCommand(command: String?) {
        baseActivity!!.runOnUiThread(Runnable {
            DeepLinkRouter.route(baseActivity, command)
        })
    }

    @JavascriptInterface
    fun gameFinished() {
        if (!checkActivityAlive()) return
        baseActivity!!.runOnUiThread(Runnable { baseActivity.finish() })
    }

    @JavascriptInterface
    fun closeActivity() {
        // Delegates so that closing from the page gets the same alive check as gameFinished.
        gameFinished()
    }

    @JavascriptInterface
    fun getStatusBarHeight(): Int {
        return ScreenUtils.getStatusBarHeight()
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun getUserId(flag: Int): String {
        val userJSONobject = JSONObject()
        userJSONobject.put("uid", userId)
        // The token is added only for flag 0; flag 1 returns just {"uid":...}.
        if (flag == 0) {
            userJSONobject.put("token", userToken)
        }
        return userJSONobject.toString()
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun getAppInfo(): String {
        val appInfoJSONObject = JSONObject()
        // Only the device id, package name and OS release vary at run time; release "13" becomes
        // "android13", with no separator.
        appInfoJSONObject.put("device_type", "1")
        appInfoJSONObject.put("device_id", AppUtils.deviceId())
        appInfoJSONObject.put("app_package_name", AppUtils.appPackageName())
        appInfoJSONObject.put("app_system", "android" + Build.VERSION.RELEASE)
        appInfoJSONObject.put("app_channel", "gplay")
        appInfoJSONObject.put("app_version", "android_1.1.1")
        return appInfoJSONObject.toString()
    }

    @JavascriptInterface
    fun gameHasReady() {
        // Readiness carries a null payload; the input-view pair below send "1" to show and "0" to
        // hide under the same code.
        interfaceJSCallBack.callBack(JS_GAME_READY, null)
    }


    @JavascriptInterface
    fun showInputView() {
        interfaceJSCallBack.callBack(JS_INPUT_SET, "1")
    }


    @JavascriptInterface
    fun hideInputView() {
        interfaceJSCallBack.callBack(JS_INPUT_SET, "0")
    }

    @JavascriptInterface
    fun isPackageAvailable(packageName: String?): Boolean {
        val context = App.instance
        // A null context or a null or empty name gives false before the installed list is fetched.
        if (context == null ||
            TextUtils.isEmpty(packageName)
        ) {
            return false
        }
        val installedPackages =
            context.packageManager.getInstalledPackages(0)
        val size = installedPackages.size
        // Linear scan of every installed package, comparing names exactly.
        for (i in 0 until size) {
            val app = installedPackages[i]
            if (TextUtils.equals(
                    packageName,
                    app.packageName
                )
            ) {
                return true
            }
        }
        return false
    }

    @JavascriptInterface
    fun saveImage(imageBase64: String?, fileName: String?) {
        // Without the permission, the method only requests it and returns, so the page must call
        // again after it is granted.
        if (ContextCompat.checkSelfPermission(
                baseActivity!!,
                WRITE_EXTERNAL_STORAGE
            )
            == PackageManager.PERMISSION_GRANTED
        ) {
            baseActivity.runOnUiThread(Runnable {
                var fileName = fileName
                val bytes: ByteArray?
                try {
                    bytes = EncodeUtils.base64Decode(imageBase64)
                } catch (e: Exception) {
                    // A string that fails to decode ends the call silently, without a toast.
                    return@Runnable
                }
                val imgBitmap =
                    BitmapFactory.decodeByteArray(bytes, 0, bytes?.size ?: 0)
                if (imgBitmap != null) {
                    var foldName: String? = null
                    // mkdir creates only the last level, the "destiny" folder under the app's
                    // external files directory.
                    foldName = App.instance.getExternalFilesDir(null)!!
                        .absolutePath + "/destiny"
                    val f = File(foldName)
                    if (!f.exists()) {
                        f.mkdir()
                    }
                    // The default name is "destiny_" followed by the current epoch milliseconds
                    // and ".jpg".
                    if (TextUtils.isEmpty(fileName)) fileName =
                        "destiny_" + System.currentTimeMillis() + ".jpg"
                    // 只取文件名, 图片总是保存在 destiny 目录下
                    fileName = File(fileName!!).name
                    // foldName is reused here to hold the full target file path.
                    foldName = "" +
                            App.instance.getExternalFilesDir(null)!!
                                .absolutePath +
                            "/destiny" +
                            "/" +
                            fileName
                    var fOut: FileOutputStream? = null
                    var file: File
                    try {
                        // FileOutputStream overwrites any file of the same name.
                        fOut = FileOutputStream(foldName)
                        // The bitmap is always encoded as JPEG at quality 100, whatever extension
                        // the name carries.
                        imgBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut)
                        fOut.flush()
                        fOut.close()
                        file = File(foldName)
                    } catch (localException: Exception) {
                        // 写入失败: 关闭并删除不完整的文件, 提示保存失败
                        file = File(foldName)
                        fOut?.let { runCatching { it.close() }; file.delete() }
                    } finally {
                        if (imgBitmap != null) {
                            imgBitmap.recycle()
                        }
                    }
                    // Success is judged only by whether the target file exists after the write.
                    val createResult: String =
                        if (file.exists()) getStringRes(R.string.have_save_picture) else getStringRes(
                            R.string.save_pic_failed
                        )
                    try {
                        // Uses the application instance rather than the activity as the toast's
                        // context.
                        val toast = Toast.makeText(
                            App.instance,
                            createResult,
                            Toast.LENGTH_SHORT
                        )
                        toast?.show()
                    } catch (e: java.lang.Exception) {
                        e.message
                    }
                    imgBitmap?.recycle()
                }
            })
        } else {
            // The result comes back to the activity's onRequestPermissionsResult with request code
            // 17.
            ActivityCompat.requestPermissions(
                baseActivity, arrayOf(
                    WRITE_EXTERNAL_STORAGE
                ), 17
            )
        }
    }

    /**
     * Codes passed to InterfaceJSCallBack; in this class only JS_GAME_READY and JS_INPUT_SET are
     * sent.
     */
    companion object {
        const val JS_IMEI = 0
        const val JS_VOLUME = 1
        const val JS_LOCATION = 2
        const val JS_SHARE = 3
        const val JS_GAME_READY = 4
        const val JS_INPUT_SET = 5
        const val JS_PAY_RESUALT = 6
        const val JS_JOIN_CHANNEL_RESUALT = 7
        const val JS_BUY_COINS = 8
        const val JS_GET_RUNK = 9
    }

    /**
     * Copies the constructor arguments into the private read-only fields.
     */
    init {
        this.interfaceJSCallBack = interfaceJSCallBack
        this.baseActivity = baseActivity
        this.url = url
        this.userId = userId
        this.userToken = userToken
    }
}
