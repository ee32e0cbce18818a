package com.ellevan.destiny.http

/** A failed request: the server's error code and description, -1 for a network failure. */
class ApiException(val errCode: Int, val errMsg: String?) : Exception(errMsg)
