/*
 * Carries a book's archive data in mutable nullable fields, each null until set.
 */
package com.ellevan.destiny.databean

class BookArchiveBody {

    var book_id: Int? = null
    var book_content: String? = null
    var read_content: String?= null
    var chapter_index: Int? = null
    var frame_id: Int? = null
    var if_last_chapter_frame: Boolean? = null
}
