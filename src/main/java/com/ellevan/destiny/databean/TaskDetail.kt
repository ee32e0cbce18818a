/*
 * Describes one task: only task_id must be given, every other field defaults to null, and goto_url
 * alone can be reassigned.
 */
package com.ellevan.destiny.databean

data class TaskDetail(
    val condition_id: Int? = null,
    val desc: String? = null,
    val event_id: Int? = null,
    val goal: Int? = null,
    var goto_url: String?=null,
    val proc: Int? = null,
    val reward_List: List<RewardX>? = null,
    val state: Int? = null,
    val task_id: Int,
    val title: String? = null
)
