/*
 * Shows one page of text rows: either the supported languages or the volumes of the chosen
 * language, depending on the section number stored in its arguments. Section 0 lists the
 * languages' English names with a fast scroller and a title indicator. Any other section lists
 * volumes and hides both. Titles are rebuilt from the AppLauncherController host on creation and
 * on each refreshView. A tap reports the row's index back to that controller as a language or
 * volume selection.
 */
package com.zenranex.bibleaudio.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.faithcomesbyhearing.dbt.model.Volume;
import com.faithcomesbyhearing.dbt.model.VolumeLanguage;
import com.zenranex.bibleaudio.R;
import com.zenranex.bibleaudio.callbacks.AppLauncherController;
import com.zenranex.bibleaudio.callbacks.OnItemClickListener;
import com.zenranex.bibleaudio.custom.RecyclerViewItemDecoration;
import com.zenranex.bibleaudio.ui.adapters.RecyclerListAdapter;

import java.util.ArrayList;
import java.util.List;

import xyz.danoz.recyclerviewfastscroller.sectionindicator.title.SectionTitleIndicator;
import xyz.danoz.recyclerviewfastscroller.vertical.VerticalRecyclerViewFastScroller;

public class SelectionsFragment extends BaseFragment {

    private static final String TAG = SelectionsFragment.class.getName();
    private static final String ARG_SECTION_NUMBER = "section_number";

    @Bind(R.id.list)
    RecyclerView recyclerView;
    private RecyclerListAdapter adapter;
    private AppLauncherController controller;
    /**
     * Section number from the arguments: 0 means languages, and anything else means volumes.
     */
    int position;

    @Bind(R.id.fast_scroller)

    VerticalRecyclerViewFastScroller mFastScroller;

    @Bind(R.id.fast_scroller_section_title_indicator)

    SectionTitleIndicator mSectionTitleIndicator;

    @Bind(R.id.progress)
    ProgressBar progressBar;

    /**
     * Returns a new instance of this fragment for the given section number.
     */
    public static SelectionsFragment newInstance(int sectionNumber) {
        // The number goes into the arguments so that it survives the system recreating the
        // fragment through its no-argument constructor.
        SelectionsFragment fragment = new SelectionsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        try {
            controller = (AppLauncherController) activity;
        } catch (ClassCastException e) {
            // A host that lacks AppLauncherController fails immediately, with a message naming it.
            throw new ClassCastException("Implement " + AppLauncherController.class.getName());
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_selections;
    }

    @Override
    protected void initialize(View view) {
        super.initialize(view);

        //get position
        position = getArguments().getInt(ARG_SECTION_NUMBER);

        //initialize recycler view
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new RecyclerViewItemDecoration(getContext()));
        adapter = new RecyclerListAdapter(getSectionTitles(), new OnItemClickListener() {
            @Override
            public void onClick(int clickedPosition) {
                // Only the clicked index is passed on, so it must match the order of the
                // controller list that built the titles.
                if (position == 0) controller.onLanguageSelected(clickedPosition);
                else controller.onVolumeSelected(clickedPosition);
            }
        });
        recyclerView.setAdapter(adapter);

        // If the controller already has data, the spinner is hidden now. Otherwise it stays until
        // refreshView.
        if (adapter.getItemCount() != 0) progressBar.setVisibility(View.GONE);

        if (position == 0) {
            // Links the scroller to the list and feeds it scroll events so its handle tracks the
            // list position.
            mFastScroller.setRecyclerView(recyclerView);

            recyclerView.addOnScrollListener(mFastScroller.getOnScrollListener());

            mFastScroller.setSectionIndicator(mSectionTitleIndicator);
        } else {
            mFastScroller.setVisibility(View.GONE);
            mSectionTitleIndicator.setVisibility(View.GONE);
        }

    }

    @Override
    public void refreshView() {
        // Hides the spinner even if the refreshed titles are empty.
        progressBar.setVisibility(View.GONE);

        adapter.setTitles(getSectionTitles());
    }

    private List<String> getSectionTitles() {
        List<String> titles = new ArrayList<>();
        if (position == 0) {
            for (VolumeLanguage volumeLanguage : controller.getSupportedLanguages()) {
                titles.add(volumeLanguage.getEnglishName());
            }
        } else {
            for (Volume volume : controller.getLanguageVolumes()) {
                // Joins name, collection and media type with single spaces. For example, name A,
                // collection B and type C give "A B C".
                StringBuilder builder = new StringBuilder(volume.getVolumeName());
                builder.append(" ").append(volume.getCollectionName());
                builder.append(" ").append(volume.getMediaType());
                titles.add(builder.toString());
            }
        }

        return titles;
    }
}
