package com.zenranex.bibleaudio.callbacks;

import com.faithcomesbyhearing.dbt.model.Chapter;

/**
 * Chapter List Callback
 */
public interface ChapterListView extends RefreshView {

    /**
     * Triggered when a chapter is selected
     * <p/>
     * Start the actual playback
     */
    void onChapterSelected(Chapter chapter);
}
