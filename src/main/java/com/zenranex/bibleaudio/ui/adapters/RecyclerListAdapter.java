/*
 * Shows a list of plain strings and reports taps to an OnItemClickListener by position. It also
 * acts as a SectionIndexer in which every title is its own section, so section index and position
 * are the same number.
 */
package com.zenranex.bibleaudio.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenranex.bibleaudio.R;
import com.zenranex.bibleaudio.callbacks.OnItemClickListener;

import java.util.List;

public class RecyclerListAdapter extends RecyclerView.Adapter<RecyclerListAdapter.ItemViewHolder>
        implements SectionIndexer {
    private List<String> titles;
    private OnItemClickListener callback;

    public RecyclerListAdapter(List<String> titles, OnItemClickListener listener) {
        this.titles = titles;
        this.callback = listener;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_list_item, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        holder.textView.setText(titles.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position passed here is the one this holder was bound with; it is correct
                // only until the list changes without a rebind.
                callback.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    @Override
    public Object[] getSections() {
        // Each title is one section, so fast-scroll labels are the titles themselves.
        return titles.toArray();
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        return sectionIndex;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Positions past the end are clamped to the last section: with 10 titles, position 12
        // gives 9. With no titles this returns -1.
        return position >= titles.size() ? titles.size() - 1 : position;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.text1)
        TextView textView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
