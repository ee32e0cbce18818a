/*
 * Starts suspend request blocks in a coroutine scope and turns any failure into an ApiException
 * for one error callback. launchRequest holds the shared logic, and launch and launchDeviceLogin
 * are thin forwards to it.
 */
package app.api

import app.api.request.DeviceLoginFlow
import app.core.AppUtils
import com.ellevan.destiny.http.ApiException
import kotlinx.coroutines.MainScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** Runs a request (a lambda or a request object) and hands its failure on as an [ApiException]. */
object RequestLauncher {
    /**
     * Used whenever the caller passes no scope, so those jobs live on the main-thread scope rather
     * than a lifecycle-bound one.
     */
    private val defaultScope = MainScope()

    @JvmStatic
    fun launchRequest(
        block: suspend CoroutineScope.() -> Unit,
        onError: ((ApiException) -> Unit)? = null,
        onFinally: (() -> Unit)? = null,
        scope: CoroutineScope? = null
    ): Job {
        val requestScope = scope ?: defaultScope
        return AppUtils.launchCoroutine(requestScope, {
            try {
                block()
            } catch (e: CancellationException) {
                // 协程被取消时，执行 finally 块但不触发 onError
            } catch (e: Exception) {
                // Each failure is printed before it is mapped, whatever its type.
                e.printStackTrace()
                // The check uses the exact class name, so a java.net.SocketTimeoutException maps
                // to code -1, while a java.io.EOFException falls to code -2 with its own message.
                when (e) {
                    is ApiException -> onError?.invoke(e)
                    else -> {
                        // java.net 包下的异常视为网络错误
                        if (e::class.java.name.startsWith("java.net.")) {
                            onError?.invoke(ApiException(-1, "Network Error"))
                        } else {
                            onError?.invoke(ApiException(-2, e.message ?: "Unknown Error"))
                        }
                    }
                }
            } finally {
                // Runs after success, error or cancellation alike.
                onFinally?.invoke()
            }
        })
    }

    @JvmStatic
    fun launch(
        block: suspend CoroutineScope.() -> Unit,
        errorCallback: ((ApiException) -> Unit)? = null,
        scope: CoroutineScope? = null
    ): Job = launchRequest(block, errorCallback, null, scope)

    /**
     * The flow object is passed as the block itself, and no onFinally callback is set.
     */
    @JvmStatic
    fun launchDeviceLogin(flow: DeviceLoginFlow, handler: ((ApiException) -> Unit)?): Job =
        launchRequest(flow, handler)
}
