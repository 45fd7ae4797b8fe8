package com.zenranex.bibleaudio.callbacks;

import android.support.v7.widget.SearchView;

import com.faithcomesbyhearing.dbt.model.Book;

/**
 * Book List Callback
 */
public interface BookListView extends RefreshView, SearchView.OnQueryTextListener {

    /**
     * Triggered when a book is selected
     */
    void onBookSelected(Book book);
}
