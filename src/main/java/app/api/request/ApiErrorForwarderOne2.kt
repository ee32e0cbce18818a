package app.api.request

import com.ellevan.destiny.http.ApiException

class ApiErrorForwarderOne2(val error: ((e: Exception) -> Unit)?) : Function1<ApiException, Unit> {
    override fun invoke(p1: ApiException) {
        error?.invoke(p1)
    }
}
