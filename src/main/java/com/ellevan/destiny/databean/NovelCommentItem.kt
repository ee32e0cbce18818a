/*
 * Mutable data class for one book comment. uid, book_id, avatar and comment_id have no defaults
 * and must be passed.
 */
package com.ellevan.destiny.databean

data class NovelCommentItem(
    var uid: Int?,
    var user_name: String? = "",
    var like_num: Long = 0,
    var if_like: Boolean = false,
    var create_time: Long = 0,
    var comment: String = "",
    var book_id: Int?,
    var avatar: String?,
    var comment_id: Int?,
)
