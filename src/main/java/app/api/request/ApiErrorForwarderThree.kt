package app.api.request

import com.ellevan.destiny.http.ApiException

private class ApiErrorForwarderThree(
    private val error: ((Exception) -> Unit)?
) : (ApiException) -> Unit {
    override fun invoke(e: ApiException) {
        error?.invoke(e)
    }
}
