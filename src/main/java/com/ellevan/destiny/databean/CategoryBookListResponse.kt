/*
 * Pairs a count, zero by default, with a NovelDetail list; nothing ties the count to the list's
 * size.
 */
package com.ellevan.destiny.databean

data class CategoryBookListResponse(
    var count: Int = 0,
    var list: List<NovelDetail>
)
