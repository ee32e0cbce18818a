/*
 * Pairs a product id with a transaction id, with pay_type defaulting to 20 when omitted.
 */
package com.ellevan.destiny.databean

data class UploadOrderRequest(
    val product_id: String,
    val transaction_id: String,
    val pay_type: Int = 20
)
