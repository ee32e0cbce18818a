/*
 * Holds an order id, product and transaction ids and a credential, each nullable.
 */
package com.ellevan.destiny.databean

data class UploadOrderResponse(
    val credential: Credential? = null,
    val order_id: String? = null,
    val product_id: String? = null,
    val transaction_id: String? = null
)
