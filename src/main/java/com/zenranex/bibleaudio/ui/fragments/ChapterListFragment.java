/*
 * Lists the chapters of the controller's selected book in a vertical RecyclerView with item
 * dividers, and forwards chapter taps and download-progress updates. The hosting activity must be
 * a MainController. The adapter starts empty and is filled from the controller on each
 * refreshView.
 */
package com.zenranex.bibleaudio.ui.fragments;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.faithcomesbyhearing.dbt.model.Chapter;
import com.zenranex.bibleaudio.R;
import com.zenranex.bibleaudio.callbacks.ChapterListView;
import com.zenranex.bibleaudio.callbacks.MainController;
import com.zenranex.bibleaudio.custom.RecyclerViewItemDecoration;
import com.zenranex.bibleaudio.ui.adapters.ChapterListAdapter;

import java.util.ArrayList;

public class ChapterListFragment extends BaseFragment implements ChapterListView {

    private static final String TAG = ChapterListFragment.class.getName();
    @Bind(R.id.list)
    RecyclerView recyclerView;

    @Bind(R.id.progress)
    ProgressBar progressBar;
    private ChapterListAdapter mAdapter;
    private MainController controller;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_list;
    }

    @Override
    protected void initialize(View view) {
        super.initialize(view);

        // Unlike the books list, this list hides the spinner at once. It simply shows nothing
        // until refreshView supplies chapters.
        progressBar.setVisibility(View.GONE);
        recyclerView.addItemDecoration(new RecyclerViewItemDecoration(getContext()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Starts with an empty list so the adapter is usable before any data arrives.
        mAdapter = new ChapterListAdapter(new ArrayList<Chapter>(), this);

        recyclerView.setAdapter(mAdapter);

    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        try {
            // Any host that does not implement MainController fails here, with a message naming
            // the interface.
            controller = (MainController) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Implement " + MainController.class.getName());
        }
    }

    @Override
    public void refreshView() {
        super.refreshView();
        mAdapter.setChapters(controller.getVolumeChapters());
    }

    @Override
    public void onChapterSelected(Chapter chapter) {
        controller.onChapterSelected(chapter);
    }

    /**
     * Passes a chapter's download progress straight to the adapter. initialize must have run
     * first, since it creates mAdapter.
     */
    public void updateDownloadProgress(Chapter chapter, int progress) {
        mAdapter.updateDownloadProgress(chapter, progress);
    }
}
