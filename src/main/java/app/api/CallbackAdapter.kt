/*
 * Bridges OkHttp's Callback to two optional lambdas, forwarding the failure exception or the
 * response body; a null lambda leaves that event unhandled.
 */
package app.api

import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * Callback 适配器
 * 将 okhttp3.Callback 转换为带 onFailure 和 onResponse 回调的适配器
 */
class CallbackAdapter(
    private val onFailureHandler: ((IOException) -> Unit)?,
    private val onResponseHandler: ((ResponseBody?) -> Unit)?
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        e.message
        onFailureHandler?.invoke(e)
    }

    override fun onResponse(call: Call, response: Response) {
        // Only the body is forwarded, so the status code and headers are dropped and successful
        // and error responses reach the same handler.
        onResponseHandler?.invoke(response.body)
    }
}
