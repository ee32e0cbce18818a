/*
 * Builds Retrofit services with a Gson converter and caches each under its base URL plus class
 * name, so repeat calls with the same pair get the first instance. Because create is synchronized,
 * two threads never build one key twice.
 */
package app.api

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object RetrofitFactory {
    private val services = HashMap<String, Any>()

    /** One service per base URL and class, its client carrying the given interceptors. */
    @Synchronized
    fun <T : BaseApi> create(
        interceptors: List<Interceptor>,
        serviceClass: Class<T>,
        baseUrl: String,
        readTimeout: Long,
        writeTimeout: Long
    ): T {
        // On a cache hit the interceptors and timeouts passed in are ignored, because the client
        // is built only when the key is missing.
        @Suppress("UNCHECKED_CAST")
        return services.getOrPut(baseUrl + serviceClass.name) {
            val client = OkHttpClient.Builder()
                .readTimeout(readTimeout, TimeUnit.SECONDS)
                .writeTimeout(writeTimeout, TimeUnit.SECONDS)
                .apply { interceptors.forEach { addInterceptor(it) } }
                .build()
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(serviceClass)
        } as T
    }
}
