/*
 * Groups standard HTTP status codes as compile-time Int constants, so response codes can be
 * compared against names instead of raw numbers.
 */
package com.ellevan.destiny.databean

object StateError {

    const val UNAUTHORIZED = 401

    const val NOT_FOUND = 404

    const val FORBIDDEN = 403

    const val INTERNAL_SERVER_ERROR = 500

    const val REQUEST_TIMEOUT = 408

    const val SERVICE_UNAVAILABLE = 503

    const val GATEWAY_TIMEOUT= 504

    const val BAD_GATEWAY = 502

}
