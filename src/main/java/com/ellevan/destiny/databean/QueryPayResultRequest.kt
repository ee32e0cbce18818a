/*
 * Carries oid, receipt, transaction id and product id for a pay-result query.
 */
package com.ellevan.destiny.databean

data class QueryPayResultRequest(
    val oid: String,
    val receipt: String,
    val transaction_id: String,
    val product_id:String
)
