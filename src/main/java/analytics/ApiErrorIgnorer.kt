/*
 * ApiException handler lambda whose body only reads errMsg, returning Unit.
 */
package analytics

import com.ellevan.destiny.http.ApiException

val ApiErrorIgnorer: (ApiException) -> Unit = { err -> err.errMsg }
