/*
 * Describes one book's display images, title and date for lists that diff DiffItem entries.
 */
package com.ellevan.destiny.databean

import app.ui.DiffItem

data class VisualBookDetail(
    val book_id: Int = 0,
    val cfg_type: Int? = 1,
    val title: String? = null,
    val publish_date: String? = null,
    val cover: String? = null,
    val bg_img: String? = null,
    val cover_with_words: String? = null,
) : DiffItem() {
    /**
     * Both checks use data-class equality over all seven constructor fields, so any changed field,
     * even only the cover, makes the item count as a different item rather than an updated one.
     */
    override fun areItemsTheSame(another: DiffItem): Boolean {
        return this == another
    }

    override fun areContentsTheSame(another: DiffItem): Boolean {
        return this == another
    }
}
