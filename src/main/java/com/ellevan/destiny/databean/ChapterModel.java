/*
 * Mutable record of one chapter: a numeric id and index, a URL string and a title, each with a
 * plain getter and setter.
 */
package com.ellevan.destiny.databean;

public class ChapterModel {
    /**
     * No field has an initialiser, so the ints read 0 and the strings read null until their
     * setters run.
     */
    private int chapterId;
    private int chapterIndex;
    private String chapterUrl;
    private String title;

    public int getChapterId() {
        return chapterId;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public String getChapterUrl() {
        return chapterUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public void setChapterUrl(String chapterUrl) {
        this.chapterUrl = chapterUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
