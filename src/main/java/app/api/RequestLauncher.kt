package app.api

import app.core.AppUtils
import app.coroutines.CoroutineJob
import app.coroutines.DelayUtils
import app.coroutines.RequestScope
import com.ellevan.destiny.http.ApiException
import java.util.concurrent.CancellationException

fun launchRequest(
    block: suspend RequestScope.() -> Unit,
    onError: ((ApiException) -> Unit)? = null,
    onFinally: (() -> Unit)? = null,
    scope: RequestScope? = null
): CoroutineJob {
    val requestScope = scope ?: DelayUtils.defaultScope()
    return AppUtils.launchCoroutine(requestScope, {
        try {
            block()
        } catch (e: CancellationException) {
            // 协程被取消时，执行 finally 块但不触发 onError
        } catch (e: Exception) {
            e.printStackTrace()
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
            onFinally?.invoke()
        }
    })
}
