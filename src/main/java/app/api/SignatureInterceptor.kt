/*
 * Adds timestamp and sign headers to each request; the sign is FontLoader.md5 of the encoded path,
 * the time and the token, joined without separators.
 */
package app.api

import app.common.FontLoader
import app.env.UserAccountManager
import okhttp3.Interceptor
import okhttp3.Response

/** Signs each request: md5 of its path, the time and the token. */
class SignatureInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // One value feeds both the hash and the header, so the two always agree.
        val timestamp = System.currentTimeMillis().toString()
        val sign = FontLoader.md5(request.url.encodedPath + timestamp + UserAccountManager.getToken())
        return chain.proceed(
            request.newBuilder()
                .header("timestamp", timestamp)
                .header("sign", sign)
                .build()
        )
    }
}
