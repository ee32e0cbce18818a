/*
 * Carries a book id and its like state, unliked by default.
 */
package com.ellevan.destiny.databean

data class NovelLikeResponse(
  val book_id: Int? = null,
  val if_like: Boolean = false
)
