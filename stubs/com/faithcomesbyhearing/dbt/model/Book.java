/*
 * Stand-in for the Digital Bible Toolkit SDK's Book model (the SDK is not served here): a book of a volume.
 */
package com.faithcomesbyhearing.dbt.model;

public class Book {

    private String damId;
    private String bookId;
    private String bookName;
    private long numberOfChapters;

    public String getDamId() {
        return damId;
    }

    public String getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public long getNumberOfChapters() {
        return numberOfChapters;
    }
}
