/*
 * Bridges HttpBaseModel results into coroutines and builds synthetic Retrofit error responses.
 * execute resumes with data on status 200 with no error, and otherwise fails with an ApiException
 * built from the error's status and description. A 401 first launches a new device login.
 */
@file:JvmName("HttpBaseModelKt")

package com.ellevan.destiny.databean

import com.ellevan.destiny.http.ApiException

import app.api.RequestLauncher
import app.api.request.ApiErrorHandler
import app.api.request.DeviceLoginFlow

import retrofit2.Response as TypedResponse

import java.net.HttpURLConnection

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.suspendCancellableCoroutine

import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

@Suppress("UNCHECKED_CAST")
suspend fun <T> HttpBaseModel<T>.execute(): T {
    return suspendCancellableCoroutine {
        if (error == null && status == 200) {
            try {
                // The cast to T is erased at runtime, so a null data resumes the caller with null.
                it.resume(data as T)
            } catch (e: Exception) {
                it.resumeWithApiException(ApiException(-100, e.message!!))
            }
        } else {
            // Uses the nested error's status, not the outer one; with no error object, for example
            // status 500, the code becomes 403.
            val code = error?.status ?: 403
            if (code == 401) {
                // Unauthorized: start a new device login
                val flow = DeviceLoginFlow(0L, null)
                RequestLauncher.launchDeviceLogin(flow, handler = ApiErrorHandler(null))
            }
            it.resumeWithApiException(ApiException(code, error?.description))
        }
    }
}

fun <T> Continuation<T>.resumeWithApiException(e: ApiException) {
    resumeWithException(e)
}

fun <T> error(code: Int, body: ResponseBody): TypedResponse<T> {
    // Retrofit's Response.error rejects non-error codes, so 404 builds a failed response while 200
    // throws here.
    if (code < HttpURLConnection.HTTP_BAD_REQUEST)
        throw IllegalArgumentException("code < 400: $code")

    return TypedResponse.error(
        body,
        Response.Builder()
            .code(code)
            .message("error")
            .protocol(Protocol.HTTP_1_1)
            .request(Request.Builder().url("http://localhost/").build())
            .build()
    )
}
