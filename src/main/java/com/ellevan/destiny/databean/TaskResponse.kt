/*
 * Wraps a list of TaskBean entries, which stays null when not supplied.
 */
package com.ellevan.destiny.databean

data class TaskResponse(
    val user_tasks: List<TaskBean>? = null
)
