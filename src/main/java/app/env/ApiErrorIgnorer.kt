/*
 * Acts as an ApiException handler whose invoke discards the exception without taking any action.
 */
package app.env

import com.ellevan.destiny.http.ApiException

object ApiErrorIgnorer : (ApiException) -> Unit {
    override fun invoke(it: ApiException) {
    }
}
