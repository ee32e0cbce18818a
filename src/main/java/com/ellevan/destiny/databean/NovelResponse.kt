/*
 * Wraps a nullable total count and a nullable list of novel details.
 */
package com.ellevan.destiny.databean

data class NovelResponse(
  val count: Int? = null,
  val list: List<NovelDetail>? = null
)
