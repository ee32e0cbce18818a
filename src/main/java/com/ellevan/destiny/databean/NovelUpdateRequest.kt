/*
 * Pairs a book id with per-chapter versions to form an update request.
 */
package com.ellevan.destiny.databean

data class NovelUpdateRequest(
    val book_id: Int,
    val versions: List<NovelUpdateVersion>
)
