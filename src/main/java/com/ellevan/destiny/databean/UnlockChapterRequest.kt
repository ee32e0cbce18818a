/*
 * Names the chapter to unlock by its book id and chapter index.
 */
package com.ellevan.destiny.databean

data class UnlockChapterRequest(
    val book_id: Int,
    val chapter_index: Int,
)
