/*
 * Purchase outcome: an integer state plus an optional name and order id.
 */
package com.ellevan.destiny.databean

data class PurchaseResult(
    val state: Int,
    val name: String? = null,
    val orderId: String? = null
)
