/*
 * Sends each request on as a copy carrying fixed identity headers, which replace any same-named
 * headers already set.
 */
package app.api

import app.common2.AppUtils
import app.env.UserAccountManager
import okhttp3.Interceptor
import okhttp3.Response

/** Adds the account's token and the device's identity to every request. */
class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // A null device id is sent as an empty value rather than omitted.
        val request = chain.request().newBuilder()
            .header("token", UserAccountManager.getToken())
            .header("device_id", AppUtils.deviceId() ?: "")
            .header("app_version", "android_1.1.1")
            .header("app_channel", "gplay")
            .build()
        return chain.proceed(request)
    }
}
