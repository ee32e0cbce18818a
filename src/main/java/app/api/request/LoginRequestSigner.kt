/*
 * Fills a login request's timestamp and md5_code fields before it is sent. It fetches a token from
 * the server, hashes the app's own first signing certificate, gets a key from native code using
 * the package name and that hash, and makes an uppercase MD5 digest. It returns null when no token
 * arrives.
 */
package app.api.request

import android.content.pm.PackageManager
import app.api.ApiServiceFactory
import app.common.FontLoader
import app.security.SignatureUtils
import com.qumitech.file_update.ResourseStringJNI
import com.ellevan.destiny.App
import com.ellevan.destiny.databean.LoginRequest
import com.ellevan.destiny.databean.SmsToken
import com.ellevan.destiny.databean.execute
import java.util.Locale

object LoginRequestSigner {
    @Volatile
    var initialized = false

    suspend fun signLoginRequest(request: LoginRequest): LoginRequest? {
        val service = ApiServiceFactory.createService()
        val call = service.getSmsToken()
        val token: SmsToken? = call.execute()

        if (token != null) {
            val tokenStr = token.token
            // The token must parse as a Long, or toLong throws NumberFormatException.
            val timestamp = tokenStr.toLong()
            val authority = App.instance.packageName
            val context = App.instance
            val signature = try {
                val packageInfo = context.packageManager.getPackageInfo(
                    context.packageName,
                    PackageManager.GET_SIGNATURES
                )
                val signs = packageInfo.signatures
                // Only the first certificate is used, and the !! throws if the signatures array is
                // null.
                val sign = signs!![0]
                SignatureUtils.hash(sign.toByteArray())
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                ""
            }
            // For a timestamp of 40, 40 % 13 is 1, so the first key character is dropped before
            // the token string is appended.
            val publicKey: String = ResourseStringJNI.getV1(authority, signature)
            // The key offset depends on the server-issued timestamp.
            val md5_code = FontLoader.md5(publicKey.substring((timestamp % 13).toInt()) + tokenStr)
                .uppercase(Locale.ROOT)

            // The raw token string is stored as the timestamp, which is the same value appended to
            // the hash input.
            request.timestamp = tokenStr
            request.md5_code = md5_code
            return request
        }
        return null
    }
}
