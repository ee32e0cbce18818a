/*
 * Wraps one optional payId string, which defaults to null.
 */
package com.ellevan.destiny.databean

data class Credential(
    val payId: String? = null
)
