/*
 * Ties book and chapter ids, both defaulting to -1, to an optional Chapter.
 */
package com.ellevan.destiny.databean

/**
 * 书籍目录列表
 */
class BookChapterBean {
    var bookId = -1
    var chapterId = -1
    var title: String = ""
    var chapter: Chapter? = null
}
