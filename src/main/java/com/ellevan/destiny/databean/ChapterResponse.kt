/*
 * Immutable response holding an optional chapter list and a text read_state.
 */
package com.ellevan.destiny.databean

data class ChapterResponse(
    val chapter_info: List<Chapter>? = null,
    val read_state: String? = null
)
