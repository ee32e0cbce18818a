/*
 * Holds a novel's details and chapter list and works out which list position, and optional frame,
 * reading should start from. initWithArchive stores the archive, converts its chapter_index to a
 * list position through getChapterIndexById and copies its frame_id. initWithChapterId changes
 * only the start chapter. convertTxtChapter maps each chapter to a TxtChapter.
 */
package com.ellevan.destiny.databean

import reader.page.TxtChapter

class CollBookBean(
    bookDetail: NovelDetail,
    bookChapters: List<Chapter>
) {
    var bookDetail: NovelDetail = bookDetail
    var bookChapters: List<Chapter> = bookChapters
    var bookArchive: NovelArchive? = null
    var initChapter: Int = 0
    var initFrame: Int? = null

    private fun getChapterIndexByArchive(): Int {
        // With no archive, this looks up id 0.
        return getChapterIndexById(bookArchive?.chapter_index ?: 0)
    }

    private fun getFrameIndexByArchive(): Int? {
        return bookArchive?.frame_id
    }

    fun convertTxtChapter(): List<TxtChapter> {
        val chapters = ArrayList<TxtChapter>()
        bookChapters.forEach {
            val chapter = TxtChapter()
            chapter.bookId = bookDetail.book_id
            chapter.chapterId = it.index
            chapter.name = it.title
            chapter.isRead = it.if_read
            chapter.chapter = it
            chapters.add(chapter)
        }

        return chapters
    }

    fun getChapterByIndex(index: Int): Chapter? {
        // An out-of-range position gives null instead of throwing.
        if (index < 0 || index >= bookChapters.size) return null
        return bookChapters[index]
    }


    /**
     * Scans for the chapter whose index equals id and returns its list position; an unmatched id
     * gives 0, so the first chapter opens.
     */
    fun getChapterIndexById(id: Int): Int {
        var i = 0;
        val size = bookChapters.size
        while (i < size) {
            if (bookChapters[i].index == id) {
                return i
            }
            i += 1
        }
        return 0
    }

    fun initWithArchive(bookArchive: NovelArchive?) {
        this.bookArchive = bookArchive
        initChapter = getChapterIndexByArchive()
        initFrame = getFrameIndexByArchive()
    }

    fun initWithChapterId(chapterId: Int?) {
        // A null id leaves initChapter as it was.
        if (chapterId != null) {
            initChapter = getChapterIndexById(chapterId)
        }
    }
}
