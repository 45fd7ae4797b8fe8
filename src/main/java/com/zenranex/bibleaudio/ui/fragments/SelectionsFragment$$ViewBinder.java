/*
 * Assigns a SelectionsFragment's progress bar, list, fast scroller and section title indicator
 * from the views with matching ids in the source, and nulls all four on unbind.
 */
package com.zenranex.bibleaudio.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.zenranex.bibleaudio.R;

public class SelectionsFragment$$ViewBinder<T extends SelectionsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout lacking any of these four ids fails during bind rather
    // than leaving a field null.
    view = finder.findRequiredView(source, R.id.progress, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.fast_scroller, "field 'mFastScroller'");
    target.mFastScroller = finder.castView(view, R.id.fast_scroller, "field 'mFastScroller'");
    view = finder.findRequiredView(source, R.id.fast_scroller_section_title_indicator, "field 'mSectionTitleIndicator'");
    target.mSectionTitleIndicator = finder.castView(view, R.id.fast_scroller_section_title_indicator, "field 'mSectionTitleIndicator'");
  }

  /**
   * Clearing the fields releases the fragment's references to the views.
   */
  @Override public void unbind(T target) {
    target.progressBar = null;
    target.recyclerView = null;
    target.mFastScroller = null;
    target.mSectionTitleIndicator = null;
  }
}
