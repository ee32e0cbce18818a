/*
 * Holds a required book id with an optional title and cover, both defaulting to null.
 */
package com.ellevan.destiny.databean

data class MeNovelDetail(
    val book_id: Int,
    val title: String? = null,
    val cover: String? = null,
)
