/*
 * Generic response wrapper whose isSuccess is true only when status equals 200.
 */
package com.ellevan.destiny.databean

class HttpBaseModel<T> {

    val isSuccess: Boolean get() = status == 200

    var status = 0

    var error: ErrorBean? = null

    var message: String? = null

    var data: T? = null
}
