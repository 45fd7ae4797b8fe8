/*
 * Stand-in for the Digital Bible Toolkit SDK's Chapter model (the SDK is not served here): a chapter of a book.
 */
package com.faithcomesbyhearing.dbt.model;

public class Chapter {

    private String damId;
    private String bookId;
    private String chapterId;
    private String chapterName;

    public Chapter(String damId, String bookId, String chapterId, String chapterName) {
        this.damId = damId;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.chapterName = chapterName;
    }

    public String getDamId() {
        return damId;
    }

    public String getBookId() {
        return bookId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }
}
