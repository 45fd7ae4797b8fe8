/*
 * Connects a BooksListAdapter.BookItemViewHolder to its row layout. bind looks up the cover,
 * title, version and more-button views by id in the source and assigns them to the holder's
 * fields. unbind sets the same four fields back to null so the holder stops holding those views.
 */
package com.zenranex.bibleaudio.ui.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenranex.bibleaudio.R;

public class BooksListAdapter$BookItemViewHolder$$ViewBinder<T extends BooksListAdapter.BookItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is missing from the layout,
    // and the quoted field name labels that error. castView then casts the view to the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.book_cover, "field 'cover'");
    target.cover = finder.castView(view, R.id.book_cover, "field 'cover'");
    view = finder.findRequiredView(source, R.id.book_title, "field 'title'");
    target.title = finder.castView(view, R.id.book_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.book_version, "field 'version'");
    target.version = finder.castView(view, R.id.book_version, "field 'version'");
    view = finder.findRequiredView(source, R.id.action_more, "field 'btnMore'");
    target.btnMore = finder.castView(view, R.id.action_more, "field 'btnMore'");
  }

  @Override public void unbind(T target) {
    target.cover = null;
    target.title = null;
    target.version = null;
    target.btnMore = null;
  }
}
