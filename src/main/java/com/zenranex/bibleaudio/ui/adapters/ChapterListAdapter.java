/*
 * Lists the chapters of a book and shows each chapter's download state on a ProgressButton. It
 * takes the state from live progress reported through updateDownloadProgress when that exists.
 * Otherwise it checks whether RealmManager has a stored LocalChapter for the chapter. Tapping a
 * row passes the chapter to the ChapterListView callback.
 */
package com.zenranex.bibleaudio.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.f2prateek.progressbutton.ProgressButton;
import com.faithcomesbyhearing.dbt.model.Chapter;
import com.zenranex.bibleaudio.R;
import com.zenranex.bibleaudio.callbacks.ChapterListView;
import com.zenranex.bibleaudio.media.RealmManager;
import com.zenranex.bibleaudio.media.objects.LocalChapter;

import java.util.HashMap;
import java.util.List;

public class ChapterListAdapter extends RecyclerView.Adapter<ChapterListAdapter.ChapterViewHolder> {

    private List<Chapter> chapters;
    private ChapterListView callback;
    /**
     * Download progress in percent, keyed by adapter position rather than by chapter. It holds
     * only downloads still in progress in the current list.
     */
    private HashMap<Integer, Integer> progresses = new HashMap<>();

    public ChapterListAdapter(List<Chapter> chapters, ChapterListView chaptersListView) {
        this.chapters = chapters;
        this.callback = chaptersListView;
    }

    /**
     * Progress is keyed by position, so it is cleared here; entries from the old list would land
     * on the wrong rows.
     */
    public void setChapters(List<Chapter> chapters) {
        this.chapters = chapters;
        progresses.clear();
        notifyDataSetChanged();
    }

    @Override
    public ChapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_chapter_list_item, parent, false);
        return new ChapterViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ChapterViewHolder holder, final int position) {
        final Chapter chapter = chapters.get(position);
        holder.textView.setText(chapter.getChapterName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onChapterSelected(chapter);
            }
        });

        // Live progress takes priority and keeps the button pinned. Otherwise a stored chapter
        // shows as 100 and pinned, and a missing one as 0 and unpinned.
        if (progresses.containsKey(position)) {
            holder.progressButton.setProgress(progresses.get(position));
            holder.progressButton.setPinned(true);
        } else {

            final LocalChapter localChapter = RealmManager.get().readLocalChapter(chapter);
            if (localChapter == null) {
                holder.progressButton.setProgress(0);
                holder.progressButton.setPinned(false);
            } else {
                holder.progressButton.setProgress(100);
                holder.progressButton.setPinned(true);
            }
        }
    }

    @Override
    public int getItemCount() {
        return chapters.size();
    }

    /**
     * For example, value 40 for a chapter at index 3 stores 3→40 and asks for that row to be
     * redrawn. At 100 the entry is stored and then removed, so the row then reads its state from
     * the stored chapter.
     */
    public void updateDownloadProgress(Chapter chapter, int value) {
        // Matching uses Chapter.equals, and indexOf returns the first match. Chapters not in the
        // current list are ignored.
        if (chapters.contains(chapter)) {
            int index = chapters.indexOf(chapter);

            progresses.put(index, value);
            notifyItemChanged(index);

            if (value == 100) {
                progresses.remove(index);
            }
        }
    }

    class ChapterViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.text1)
        TextView textView;
        @Bind(R.id.download_progress)
        ProgressButton progressButton;

        public ChapterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
