/*
 * Pairs a nullable book id with a rating held as text.
 */
package com.ellevan.destiny.databean

data class NovelRating(
  val book_id: Int? = null,
  val rating: String? = null
)
