package app.api.request

import com.ellevan.destiny.http.ApiException

class ApiErrorForwarderFour(
    private val error: ((ApiException) -> Unit)?
) : (ApiException) -> Unit {
    override fun invoke(e: ApiException) {
        error?.invoke(e)
    }
}
