/*
 * Pairs a comment count, zero by default, with a nullable comment list.
 */
package com.ellevan.destiny.databean

data class NovelCommentsData(
    var count: Int? = 0,
    var list: List<NovelCommentItem>? = null
)
