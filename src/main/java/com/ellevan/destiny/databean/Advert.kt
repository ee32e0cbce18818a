/*
 * Describes one advert entry with all-nullable fields and plugs it into DiffItem comparison.
 */
package com.ellevan.destiny.databean

import app.ui.DiffItem

data class Advert(
    val adventId: String? = null,
    val advent_type: Int? = null,
    val desc: String? = null,
    val end_time: String? = null,
    val goto: String? = null,
    val icon: String? = null,
    val id: String? = null,
    val page_index: Int? = null,
    val start_time: String? = null,
    val state: Int? = null,
    val title: String? = null
) : DiffItem() {
    /**
     * Identity uses data-class equality across all eleven fields, so changing any field makes it a
     * different item.
     */
    override fun areItemsTheSame(another: DiffItem): Boolean = this == another

    override fun areContentsTheSame(another: DiffItem): Boolean = this == another
}
