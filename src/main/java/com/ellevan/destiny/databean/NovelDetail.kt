/*
 * Describes one novel as a diffable list item whose comment and like counters are changed in
 * place.
 */
package com.ellevan.destiny.databean

import app.ui.DiffItem

data class NovelDetail(
  var labels: String? = null,
  var book_type: String? = null,
  val book_id: Int = 0,
  var discount_rate: Int = 0,
  val title: String? = null,
  val comments: String? = null,
  var comment_num: Long = 0,
  val cover: String? = null,
  var if_like: Boolean = false,
  val if_read: Boolean = false,
  var if_locked: Boolean = false,
  var like_num: Long = 0,
  val read_num: Long = 0,
  val read_chapter_num: Int = 0,
  val published_chapter_num: Int? = null,
  val publish_state: String? = null,
  val read_state: String? = null,
  val archive_info: NovelArchive? = null
) : DiffItem() {
  fun plusCommentNum() {
    comment_num += 1
  }

  fun isText() = book_type == "text"

  /**
   * Liking adds one and unliking subtracts one, and the count is then clamped at zero, so unliking
   * at 0 stays at 0.
   */
  fun refreshLike(if_like: Boolean) {
    this.if_like = if_like
    like_num = if (if_like) {
      like_num + 1
    } else {
      like_num - 1
    }
    if (like_num < 0) {
      like_num = 0
    }
  }


  /**
   * Both checks use data-class equality over every constructor property, so a change to any such
   * field makes two items differ.
   */
  override fun areContentsTheSame(another: DiffItem): Boolean {
    return this == another
  }

  override fun areItemsTheSame(another: DiffItem): Boolean {
    return this == another
  }
}
