package app.api.request

import com.ellevan.destiny.http.ApiException

class ApiErrorForwarderSix(val error: ((e: ApiException) -> Unit)?) : Function1<ApiException, Unit> {
    override fun invoke(p1: ApiException) {
        error?.invoke(p1)
    }
}
