package com.ellevan.destiny.databean

class NovelArchive {

    var read_content: String? = null
    var chapter_index: Int? = null
    var reset_book_cost: Int = 0
    var frame_id: Int? = null
    var published_chapter_num: Int = 0
    var book_content: String? = null
    var if_last_chapter_frame: Boolean = false

    // Moves on to the next chapter when the last frame of a chapter was reached and more chapters are published
    fun readingChapterIndex(): Int {
        // A missing chapter index counts as chapter 1.
        val index = chapter_index ?: 1
        // Never passes the published count, so index 5 of 5 stays 5.
        return if (if_last_chapter_frame && index < published_chapter_num) index + 1 else index
    }

}
