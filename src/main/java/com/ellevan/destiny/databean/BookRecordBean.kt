/*
 * Mutable reading position: chapter and page default to zero, frame to null.
 */
package com.ellevan.destiny.databean

/**
 * 书籍阅读记录
 */
class BookRecordBean {
    var chapter: Int = 0
    var pagePos: Int = 0
    var frame: Int? = null
}
