/*
 * Like Reward, but the prop id can be reassigned and the count defaults to 0.
 */
package com.ellevan.destiny.databean

data class RewardX(
    val condition_id: Int?=null,
    val event_id: Int?=null,
    var reward_prop_id: Int?=null,
    val reward_prop_num: Int = 0,
    val reward_prop_type: Int?=null
)
