package com.zenranex.bibleaudio.callbacks;

/**
 * Shared parent of BookListView and ChapterListView, which both need refreshView.
 */
public interface RefreshView {
    /**
     * Refresh the whole view tree for the fragment
     */
    void refreshView();
}
