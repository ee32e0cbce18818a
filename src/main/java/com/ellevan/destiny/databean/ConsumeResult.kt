/*
 * Holds what consuming a prop cost, with a toast message that can be set later.
 */
package com.ellevan.destiny.databean

data class ConsumeResult(
    val cost_prop_number: Int,
    val prop_id: Int,
    val prop_type: Int,
    var toast_msg: String? = null
)
