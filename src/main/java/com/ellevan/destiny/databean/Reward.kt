/*
 * Reward entry of condition, event, prop id, count and type, all nullable.
 */
package com.ellevan.destiny.databean

data class Reward(
    val condition_id: Int?=null,
    val event_id: Int?=null,
    val reward_prop_id: Int?=null,
    val reward_prop_num: Int?=null,
    val reward_prop_type: Int?=null
)
