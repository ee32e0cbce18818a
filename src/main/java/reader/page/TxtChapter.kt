/*
 * Mutable record of a chapter's ids, title, status flags and Chapter bean; toString prints only
 * the two ids.
 */
package reader.page

import com.ellevan.destiny.databean.Chapter

class TxtChapter {

    var bookId = -1
    var chapterId = -1
    var name: String? = null
    var downloaded = false
    var isRead = false
    var locked = false
    var chapter: Chapter? = null

    override fun toString(): String {
        return "TxtChapter(bookId=$bookId, chapterId=$chapterId)"
    }
}
