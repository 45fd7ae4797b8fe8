/*
 * Attaches MainActivity's eight layout views to its fields and clears them again. bind finds each
 * view by id within source through the finder and casts it to the field's type. unbind sets every
 * field back to null, so bind must run before any field is read.
 */
package com.zenranex.bibleaudio.ui;

import android.view.View;

import com.zenranex.bibleaudio.R;

public class MainActivity$$ViewBinder<T extends com.zenranex.bibleaudio.ui.MainActivity> implements butterknife.ButterKnife.ViewBinder<T> {


  /**
   * Each lookup is required, so a layout lacking one of these ids is reported through the finder
   * with the quoted field name instead of leaving that field null.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appbar, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.play_pause_view, "field 'playPauseView'");
    target.playPauseView = finder.castView(view, R.id.play_pause_view, "field 'playPauseView'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawer'");
    target.mDrawer = finder.castView(view, R.id.drawer_layout, "field 'mDrawer'");
    view = finder.findRequiredView(source, R.id.book_title, "field 'bookTitle'");
    target.bookTitle = finder.castView(view, R.id.book_title, "field 'bookTitle'");
    view = finder.findRequiredView(source, R.id.chapter_number, "field 'chapterName'");
    target.chapterName = finder.castView(view, R.id.chapter_number, "field 'chapterName'");
    view = finder.findRequiredView(source, R.id.bottom_art, "field 'bottomArt'");
    target.bottomArt = finder.castView(view, R.id.bottom_art, "field 'bottomArt'");
    // bottomViewContainer is declared as a plain View, so the found view is assigned without a
    // cast.
    view = finder.findRequiredView(source, R.id.bottom_view_container, "field 'bottomViewContainer'");
    target.bottomViewContainer = view;
  }

  /**
   * Drops every view reference that bind set, so reading these fields after this call gives null.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.appBarLayout = null;
    target.playPauseView = null;
    target.mDrawer = null;
    target.bookTitle = null;
    target.chapterName = null;
    target.bottomArt = null;
    target.bottomViewContainer = null;
  }
}
