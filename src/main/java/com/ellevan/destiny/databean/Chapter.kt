/*
 * Chapter item for a diffable list; read_state is marked as neither serialized nor deserialized
 * under Gson's Expose filtering.
 */
package com.ellevan.destiny.databean

import app.ui.DiffItem
import com.google.gson.annotations.Expose

data class Chapter(
    @Expose val if_locked: Boolean = true,
    @Expose var if_read: Boolean = false,
    @Expose val index: Int,
    @Expose val cost: Int = 0,
    @Expose val discount_cost: Int = 0,
    @Expose var title: String = "",
    @Expose(serialize = false,deserialize = false)var read_state:Int=3
) : DiffItem() {

    /**
     * Compares all constructor fields, so any change counts as a new item.
     */
    override fun areItemsTheSame(another: DiffItem): Boolean {
        return this == another
    }

    override fun areContentsTheSame(another: DiffItem): Boolean {
        return this == another
    }
}
