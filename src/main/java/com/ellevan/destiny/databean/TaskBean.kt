/*
 * Named task group with its optional detail list, usable as a DiffItem.
 */
package com.ellevan.destiny.databean

import app.ui.DiffItem

/**
 * 任务列表
 */
data class TaskBean(
    var task_group: String? = null,
    var task_detail: List<TaskDetail>? = null
) : DiffItem() {
    /**
     * Uses full data-class equality, so any field change counts as a different item, not an
     * update.
     */
    override fun areItemsTheSame(another: DiffItem): Boolean {
        return this == another
    }

    override fun areContentsTheSame(another: DiffItem): Boolean {
        return this == another
    }
}
