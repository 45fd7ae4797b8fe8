package com.zenranex.bibleaudio.callbacks;

import com.faithcomesbyhearing.dbt.model.Book;
import com.faithcomesbyhearing.dbt.model.Chapter;

import java.util.List;

/**
 * Main Controller Callback
 */
public interface MainController {

    /**
     * Load available volume books
     *
     * @param volumeDamId Volume Id
     */
    void requestVolumeBooks(String volumeDamId);

    /**
     * Start settings view
     */
    void startSettings();

    /**
     * Obtain list of volume books
     * @return the list of volume books
     */
    List<Book> getVolumeBooks();

    /**
     * Load volume chapters
     * @return the list of chapters
     */
    List<Chapter> getVolumeChapters();

    /**
     * Get the current volume code
     * @return code
     */
    String getVolumeVersion();

    /**
     * Triggered when a book has been selected
     *
     * Triggers the loading of book chapters
     * @param book Book selected
     */
    void onBookSelected(Book book);

    /**
     * Before search is started, disallow stacks to be loaded
     */
    void onStartSearch();

    /**
     * Enable stacks to be loaded after the search has finished
     */
    void onFinishSearch();

    /**
     * Called when a chapter is selected
     * @param chapter selected chapter
     */
    void onChapterSelected(Chapter chapter);
}
