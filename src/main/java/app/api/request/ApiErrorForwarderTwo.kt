package app.api.request

import com.ellevan.destiny.http.ApiException

class ApiErrorForwarderTwo(
    private val error: ((Exception) -> Unit)?
) : (ApiException) -> Unit {
    override fun invoke(e: ApiException) {
        error?.invoke(e)
    }
}
