/*
 * Connects a ChapterListAdapter.ChapterViewHolder to its row layout. bind looks up the chapter
 * label and the download progress button by id, and unbind sets both fields back to null.
 */
package com.zenranex.bibleaudio.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.f2prateek.progressbutton.ProgressButton;
import com.zenranex.bibleaudio.R;

public class ChapterListAdapter$ChapterViewHolder$$ViewBinder<T extends ChapterListAdapter.ChapterViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both views are required: a layout without text1 or download_progress fails here when the
    // holder is built.
    view = finder.findRequiredView(source, R.id.text1, "field 'textView'");
    target.textView = finder.castView(view, R.id.text1, "field 'textView'");
    view = finder.findRequiredView(source, R.id.download_progress, "field 'progressButton'");
    target.progressButton = finder.castView(view, R.id.download_progress, "field 'progressButton'");
  }

  @Override public void unbind(T target) {
    target.textView = null;
    target.progressButton = null;
  }
}
