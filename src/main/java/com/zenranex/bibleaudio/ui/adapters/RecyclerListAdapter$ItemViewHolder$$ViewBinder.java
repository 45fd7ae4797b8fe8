/*
 * Connects a RecyclerListAdapter.ItemViewHolder to its row layout: bind assigns the required text1
 * view to textView, and unbind sets it back to null.
 */
package com.zenranex.bibleaudio.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenranex.bibleaudio.R;

public class RecyclerListAdapter$ItemViewHolder$$ViewBinder<T extends RecyclerListAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text1, "field 'textView'");
    target.textView = finder.castView(view, R.id.text1, "field 'textView'");
  }

  @Override public void unbind(T target) {
    target.textView = null;
  }
}
