/*
 * Fills a BooksListFragment's list and progress-bar fields from the views with those ids in the
 * given source, and clears both fields on unbind so the fragment no longer holds the views.
 */
package com.zenranex.bibleaudio.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.zenranex.bibleaudio.R;

public class BooksListFragment$$ViewBinder<T extends BooksListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error raised when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress, "field 'progressBar'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.progressBar = null;
  }
}
