/*
 * Mutable toast message with prop id and cost, defaulting to empty or zero.
 */
package com.ellevan.destiny.databean

data class ConsumeToastBean(
    var msg: String = "",
    var prop_id: Int = 0,
    var cost_prop_number: Int = 0
)
