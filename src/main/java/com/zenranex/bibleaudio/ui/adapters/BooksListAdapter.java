/*
 * Shows a list of books in a RecyclerView, as either list rows or grid cells, and supports
 * filtering by book name. setBooks stores the full list twice: once as the filter's source
 * (originalList) and once as the displayed list (books). A Filter from getFilter later replaces
 * books with a fresh copy of the matches. Selecting a row goes to the BookListView callback, while
 * the row's more-button opens a popup menu whose entries only show a toast.
 */
package com.zenranex.bibleaudio.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.faithcomesbyhearing.dbt.model.Book;
import com.zenranex.bibleaudio.R;
import com.zenranex.bibleaudio.callbacks.BookListView;
import com.zenranex.bibleaudio.common.BibleArt;

import java.util.ArrayList;
import java.util.List;

public class BooksListAdapter extends RecyclerView.Adapter<BooksListAdapter.BookItemViewHolder>
        implements Filterable {
    /**
     * The two layout modes are view types, so a layout change creates new view holders instead of
     * reusing holders with the wrong layout.
     */
    private static final int VIEW_LIST = 0;
    private static final int VIEW_GRID = 1;

    private List<Book> books = new ArrayList<>();
    /**
     * This is the source for every filter pass. It stays the list given to setBooks, because
     * publishResults always assigns books a new copy.
     */
    private List<Book> originalList;
    private BookListView callback;
    private String volumeVersion = "";
    private boolean isGrid;

    public BooksListAdapter(BookListView booksListView, String volumeVersion, boolean isGrid) {
        callback = booksListView;
        this.volumeVersion = volumeVersion;
        this.isGrid = isGrid;
    }

    public void setBooks(List<Book> books) {
        this.books = books;
        this.originalList = books;
        notifyDataSetChanged();
    }

    /**
     * Every item reports the same view type, so after this call the RecyclerView rebuilds its
     * holders with the other layout.
     */
    public void setIsGrid(boolean isGrid) {
        this.isGrid = isGrid;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return isGrid ? VIEW_GRID : VIEW_LIST;
    }

    @Override
    public BookItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both layouts must contain book_cover, book_title, book_version and action_more, because
        // the binder requires all four views.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(viewType == VIEW_GRID ? R.layout.layout_book_item_grid : R.layout.layout_book_item_list,
                        parent, false);
        return new BookItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final BookItemViewHolder holder, int position) {
        // The book is captured for the listeners below, which are set again on every bind. A
        // recycled holder therefore reports the book it currently shows.
        final Book item = books.get(position);

        holder.title.setText(item.getBookName());
        // Each row shows the adapter-wide version string, and its cover comes from the same value,
        // so every book in one adapter has the same art.
        holder.version.setText(volumeVersion);

        // cover
        Glide.with(holder.itemView.getContext())
                .load(BibleArt.getAlbumArt(volumeVersion))
                .into(holder.cover);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onBookSelected(item);
            }
        });

        holder.btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Context context = v.getContext();
                PopupMenu popup = new PopupMenu(context, v);
                popup.inflate(R.menu.menu_book_item);
                // The download entry's title is formatted with the book's chapter count as its
                // argument.
                popup.getMenu().findItem(R.id.action_download)
                        .setTitle(context.getString(R.string.action_download, item.getNumberOfChapters()));
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.action_download:
                            case R.id.action_add_queue:
                                // Returning true marks the click as handled; ids not listed return
                                // false.
                                Toast.makeText(context, "Coming soon..", Toast.LENGTH_SHORT).show();
                                return true;
                            default:
                                return false;
                        }
                    }
                });
                popup.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    @Override
    public Filter getFilter() {
        // A new filter is made on each call. Filter runs performFiltering on a worker thread and
        // then publishResults on the UI thread.
        return new BookFilter();
    }

    private class BookFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Lowercasing both the query and each name makes this a case-insensitive substring
            // match; for example, "GEN" matches "Genesis".
            String filterString = constraint.toString().toLowerCase();
            FilterResults results = new FilterResults();
            if (!TextUtils.isEmpty(filterString)) {
                List<Book> filteredItems = new ArrayList<>();
                for (int i = 0, l = originalList.size(); i < l; i++) {
                    Book book = originalList.get(i);
                    if (book.getBookName().toLowerCase().contains(filterString))
                        filteredItems.add(book);
                }
                results.count = filteredItems.size();
                results.values = filteredItems;
            } else synchronized (this) {
                results.values = originalList;
                results.count = originalList.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // copy so that the unfiltered list is never cleared
            books = new ArrayList<>((List<Book>) results.values);
            notifyDataSetChanged();
        }
    }

    class BookItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.book_cover)
        ImageView cover;
        @Bind(R.id.book_title)
        TextView title;
        @Bind(R.id.book_version)
        TextView version;
        @Bind(R.id.action_more)
        ImageButton btnMore;

        public BookItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
