package app.ui.handlers

import com.ellevan.destiny.http.ApiException

object ApiErrorIgnorer : Function1<ApiException, Unit> {
    override fun invoke(e: ApiException) {
        // Just ignore the error
    }
}
