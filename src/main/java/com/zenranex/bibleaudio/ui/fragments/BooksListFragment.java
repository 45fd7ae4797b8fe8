/*
 * Shows the books of the controller's current volume in a RecyclerView that switches between a
 * grid and a plain list, and filters them from a search action in the options menu. The hosting
 * activity must be a MainController. onAttach stores it, and every later step reads book data, the
 * volume version and navigation from it. The grid-or-list choice is read from preferences in
 * initialize and written back whenever the user changes it from the menu. Book selection and the
 * start or end of a search are passed on to the controller.
 */
package com.zenranex.bibleaudio.ui.fragments;

import android.app.SearchManager;
import android.content.Context;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.faithcomesbyhearing.dbt.model.Book;
import com.zenranex.bibleaudio.R;
import com.zenranex.bibleaudio.callbacks.BookListView;
import com.zenranex.bibleaudio.callbacks.MainController;
import com.zenranex.bibleaudio.ui.adapters.BooksListAdapter;
import com.zenranex.bibleaudio.utils.PreferenceUtil;

public class BooksListFragment extends BaseFragment implements BookListView {

    private static final String TAG = BooksListFragment.class.getName();
    @Bind(R.id.list)
    RecyclerView recyclerView;

    @Bind(R.id.progress)
    ProgressBar progressBar;

    private BooksListAdapter mAdapter;
    /**
     * Whether the grid layout is in use. It matches the stored preference once initialize or
     * updateViewType has run.
     */
    private boolean isGrid;
    private MainController controller;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_list;
    }

    @Override
    protected void initialize(View view) {
        super.initialize(view);

        // Defaults to grid (true) when the preference has never been stored.
        isGrid = PreferenceUtil.getValue(getContext(), getString(R.string.pref_view_type_grid), true);

        // Uses four columns on tablets and two otherwise, going by the isTablet resource flag.
        recyclerView.setLayoutManager(isGrid ? new GridLayoutManager(getContext(), getResources().getBoolean(R.bool.isTablet) ? 4 : 2) : new LinearLayoutManager(getContext()));

        // Relies on controller, which onAttach sets before the fragment's view is built.
        mAdapter = new BooksListAdapter(this, controller.getVolumeVersion(), isGrid);

        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        try {
            // A host that lacks the interface fails at once, with a message naming MainController.
            controller = (MainController) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Implement " + MainController.class.getName());
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_main, menu);

        MenuItem mSearchItem = menu.findItem(R.id.action_search);
        SearchView mSearchView = (SearchView) MenuItemCompat.getActionView(mSearchItem);

        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        mSearchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        mSearchView.setOnQueryTextListener(this);

        MenuItemCompat.setOnActionExpandListener(mSearchItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                // Both expanding and collapsing reset the adapter to the volume's full book list,
                // so a search always starts and ends unfiltered.
                mAdapter.setBooks(controller.getVolumeBooks());
                controller.onStartSearch();
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                mAdapter.setBooks(controller.getVolumeBooks());
                controller.onFinishSearch();
                return true;
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        // The default case sits before action_settings, but every case ends in break, so the order
        // has no effect.
        switch (item.getItemId()) {
            case R.id.action_view_as_grid:
                isGrid = true;
                updateViewType();
                break;
            case R.id.action_view_as_list:
                isGrid = false;
                updateViewType();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
            case R.id.action_settings:
                controller.startSettings();
                break;
        }
        return result;
    }

    /**
     * Saves the choice first so the next initialize restores it, then swaps the layout manager and
     * tells the adapter which item layout to use.
     */
    private void updateViewType() {
        PreferenceUtil.updateValue(getContext(), getString(R.string.pref_view_type_grid), isGrid);
        recyclerView.setLayoutManager(isGrid ? new GridLayoutManager(getContext(), getResources().getBoolean(R.bool.isTablet) ? 4 : 2) : new LinearLayoutManager(getContext()));
        mAdapter.setIsGrid(isGrid);
    }

    @Override
    public void refreshView() {
        super.refreshView();
        mAdapter.setBooks(controller.getVolumeBooks());
        // The spinner is only hidden here, so it stays visible until the first refresh delivers
        // books.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onBookSelected(Book book) {
        controller.onBookSelected(book);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submission to the SearchView's default handling. Filtering
        // happens as the text changes.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Empty text, for example after the query is cleared, restores the full list instead of
        // filtering with an empty string.
        if (!TextUtils.isEmpty(newText)) {
            mAdapter.getFilter().filter(newText);
        } else
            mAdapter.setBooks(controller.getVolumeBooks());
        return false;
    }
}
