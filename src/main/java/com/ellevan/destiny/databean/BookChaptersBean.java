/*
 * Mutable holder pairing a book id with its list of chapter entries.
 */
package com.ellevan.destiny.databean;

import java.util.List;

public class BookChaptersBean {
    private String bookId;
    private List<ChapterModel> chapters;

    public BookChaptersBean(String bookId, List<ChapterModel> chapters) {
        this.bookId = bookId;
        // The list reference is stored as given, so later changes made through the caller's list
        // show through getChapters.
        this.chapters = chapters;
    }

    public String getBookId() {
        return bookId;
    }

    public List<ChapterModel> getChapters() {
        return chapters;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setChapters(List<ChapterModel> chapters) {
        this.chapters = chapters;
    }
}
