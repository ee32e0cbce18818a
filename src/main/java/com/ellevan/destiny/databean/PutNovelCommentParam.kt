/*
 * Carries the text of a comment on one book, identified by its id.
 */
package com.ellevan.destiny.databean

data class PutNovelCommentParam(
    val book_id: Int,
    val comment: String
)
